package com.ixrivo.szlife.model;

/** A draw record of the lottery history, read as an AwardItem. */
public class LotteryRecord extends AwardItem {
}
