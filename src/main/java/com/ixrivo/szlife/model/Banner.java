/*
 * A reply carrying two counts of remaining chances, one for activities and one for channels, plus
 * a message and a string return code; only the activity count can be read back.
 */
package com.ixrivo.szlife.model;

public class Banner {

    /**
     * Defaults to 0 when never set; no check keeps it non-negative.
     */
    private int leftActivityChances;
    private int leftChannelChances;
    private String msg;
    private String returnCode;

    public String getReturnCode() {
        return returnCode;
    }

    public void setLeftActivityChances(int leftActivityChances) {
        this.leftActivityChances = leftActivityChances;
    }

    public void setLeftChannelChances(int leftChannelChances) {
        this.leftChannelChances = leftChannelChances;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public int getLeftActivityChances() {
        return leftActivityChances;
    }
}
