/*
 * Reply wrapper for a page of activities: a raw list of entries with a total count, an expired
 * count, a message and a numeric return code.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class ActivityListResult {

    /**
     * A raw ArrayList: nothing here checks its element type, and getActivities returns this same
     * list object rather than a copy.
     */
    private ArrayList activities;
    /**
     * Set separately from total and from the list; nothing here keeps the three consistent.
     */
    private int expiredTotal;
    private String msg;
    private int returnCode;
    private int total;

    public int getReturnCode() {
        return returnCode;
    }

    public void setActivities(ArrayList activities) {
        this.activities = activities;
    }

    public void setExpiredTotal(int expiredTotal) {
        this.expiredTotal = expiredTotal;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public int getExpiredTotal() {
        return expiredTotal;
    }

    public ArrayList getActivities() {
        return activities;
    }
}
