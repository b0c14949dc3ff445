/*
 * Response carrying a raw list, a message and an int return code; the message is write-only here.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class ListResult {

    private ArrayList list;
    private String msg;
    private int returnCode;

    public int getReturnCode() {
        return returnCode;
    }

    public void setList(ArrayList list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public ArrayList getList() {
        return list;
    }
}
