/*
 * A reply holding a total count with a message and a string return code; the total defaults to 0
 * when never set.
 */
package com.ixrivo.szlife.model;

public class CountResponse {

    private String msg;
    private String returnCode;
    private int total;

    public String getReturnCode() {
        return returnCode;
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

    public int getTotal() {
        return total;
    }
}
