/*
 * Response holding a raw item list with a string return code and a message that has no getter.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class ListWrapper {

    private ArrayList items;
    private String msg;
    /**
     * String-typed, unlike the int codes of ListResult and LogResult.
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

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public ArrayList getItems() {
        return items;
    }
}
