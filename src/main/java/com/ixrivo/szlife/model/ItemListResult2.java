/*
 * Response with a string return code, an item list, a message and a phone string; only the return
 * code and items have getters, so message and phone are write-only here.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class ItemListResult2 {

    private ArrayList items;
    private String msg;
    private String phone;
    /**
     * Kept as a String, so callers compare text rather than numbers.
     */
    private String returnCode;

    public String getReturnCode() {
        return returnCode;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public ArrayList getItems() {
        return items;
    }
}
