/*
 * Response holding a raw list, a message, a string return code and a total; total and list are set
 * and read separately.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class PagedList {

    private ArrayList list;
    private String msg;
    private String returnCode;
    private int total;

    public String getReturnCode() {
        return returnCode;
    }

    public void setList(ArrayList list) {
        this.list = list;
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

    public ArrayList getList() {
        return list;
    }

    /**
     * Returns total exactly as set and never list.size(), so the two can differ.
     */
    public int getTotal() {
        return total;
    }
}
