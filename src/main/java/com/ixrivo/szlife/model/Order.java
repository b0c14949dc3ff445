/*
 * Mutable response holding an int return code, a message and four fields whose getters and setters
 * pass values through unchanged. msg alone has no getter.
 */
package com.ixrivo.szlife.model;

/** The launch picture: code is the window's end, address its start, count its id, remark the picture URL. */
public class Order {

    private int returnCode;
    private String msg;
    /**
     * code and address are plain strings; no parsing or comparison of the window bounds happens in
     * this class.
     */
    private String code;
    private String address;
    /**
     * count is an int and defaults to 0 when never set.
     */
    private int count;
    private String remark;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
