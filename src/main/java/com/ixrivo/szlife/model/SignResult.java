/*
 * Holds a sign reply: a return code kept as a String, a message and a boolean signFlag. The
 * message has a setter but no getter here.
 */
package com.ixrivo.szlife.model;

public class SignResult {

    private String msg;
    private String returnCode;
    private boolean signFlag;

    public String getReturnCode() {
        return returnCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setSignFlag(boolean signFlag) {
        this.signFlag = signFlag;
    }

    public boolean isSignFlag() {
        return signFlag;
    }
}
