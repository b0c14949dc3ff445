package com.ixrivo.szlife.model;

/** The total reply of the like count, read as a CountResponse. */
public class CountedText extends CountResponse {
}
