/*
 * A minimal reply with a message and numeric return code; the code is read through getCode, not
 * getReturnCode.
 */
package com.ixrivo.szlife.model;

public class BaseResult {

    private String msg;
    private int returnCode;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getCode() {
        return returnCode;
    }
}
