/*
 * Reply wrapper for check-in records: a raw list, returned as is by getRecords, with a message and
 * a string return code.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class CheckInResult {

    private String msg;
    private ArrayList records;
    private String returnCode;

    public String getReturnCode() {
        return returnCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRecords(ArrayList records) {
        this.records = records;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public ArrayList getRecords() {
        return records;
    }
}
