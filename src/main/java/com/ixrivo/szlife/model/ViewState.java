/*
 * Each cell is filled through its setters. The flags are set one by one, and nothing links them to
 * each other or to the records list.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

/**
 * One calendar cell: its day number, whether it is today, signed, today or later (upcoming), and
 * whether the day has exchange records, with their award names.
 */
public class ViewState {

    private int day;
    private boolean today;
    private boolean signed;
    private boolean upcoming;
    private boolean hasRecords;
    /**
     * Created once per cell and never replaced. getRecords hands out this same list, so callers
     * add award names to it directly.
     */
    private final ArrayList<String> records = new ArrayList<String>();

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public boolean isUpcoming() {
        return upcoming;
    }

    public void setUpcoming(boolean upcoming) {
        this.upcoming = upcoming;
    }

    /**
     * Reads the flag, not records.isEmpty(); the two agree only if whoever fills the cell sets
     * both.
     */
    public boolean hasRecords() {
        return hasRecords;
    }

    public void setHasRecords(boolean hasRecords) {
        this.hasRecords = hasRecords;
    }

    public ArrayList<String> getRecords() {
        return records;
    }
}
