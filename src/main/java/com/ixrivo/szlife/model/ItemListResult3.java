/*
 * Response with an int return code, a message and a raw item list; the return code is 0 until set.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class ItemListResult3 {

    private ArrayList items;
    private String msg;
    private int returnCode;

    public int getReturnCode() {
        return returnCode;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Returns the stored list, or null if setItems was never called.
     */
    public ArrayList getItems() {
        return items;
    }
}
