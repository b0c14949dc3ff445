/*
 * Bundles a year, month and day into one value with public final fields and no range checks.
 */
package com.ixrivo.szlife.model;

/** A calendar day; month runs from 1. */
public class SimpleDate {

    public final int year;
    public final int month;
    public final int day;

    public SimpleDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
