package com.ixrivo.szlife.util;

/** Names of the extras that screens are started with. */
public class Constants {

    /** Where the sign-in calendar was opened from; 0 (or absent) means no reward is offered. */
    public static final String EXTRA_SIGN_SOURCE = "sign_source";
}
