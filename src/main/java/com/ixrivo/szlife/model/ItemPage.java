/*
 * Mutable holder for one month's list of day strings plus a year and month. The three fields are
 * set independently, so nothing ties the dates to the year and month.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

/** The signed days ("yyyy-MM-dd") of one month, as the calendar last loaded them. */
public class ItemPage {

    private ArrayList dates;
    private int year;
    /**
     * Stored as given with no range check, so the month numbering is whatever the caller uses.
     */
    private int month;

    public ArrayList getDates() {
        return dates;
    }

    public void setDates(ArrayList dates) {
        this.dates = dates;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
