/*
 * Checks the whole string, so spaces, a "+86" prefix or twelve digits fail, and null gives false.
 */
package com.ixrivo.szlife.util;

/** Mainland mobile numbers: 11 digits starting with 1. */
public class PhoneChecker {

    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
