/*
 * Response holding a page of pictures with an int return code, a message and a total; only the
 * return code and the pictures can be read back.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class ItemListResult {

    private String msg;
    /**
     * Null until setPictures is called.
     */
    private ArrayList pictures;
    private int returnCode;
    private int total;

    public int getReturnCode() {
        return returnCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPictures(ArrayList pictures) {
        this.pictures = pictures;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList getPictures() {
        return pictures;
    }
}
