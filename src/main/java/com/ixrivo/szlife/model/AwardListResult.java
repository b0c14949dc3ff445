/*
 * Reply wrapper for awards: a raw list, a total count, a message and a string return code.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class AwardListResult {

    private ArrayList awards;
    private String msg;
    private String returnCode;
    /**
     * Set separately and never derived from awards.size(), so the two can differ.
     */
    private int total;

    public String getReturnCode() {
        return returnCode;
    }

    public void setAwards(ArrayList awards) {
        this.awards = awards;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList getAwards() {
        return awards;
    }
}
