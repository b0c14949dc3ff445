package com.ixrivo.szlife.model;

/** A calendar day; month runs from 1. */
public class SimpleDate {

    private final int year;
    private final int month;
    private final int day;

    public SimpleDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
