/*
 * Holds one response envelope around a single Program2, with a string return code and message. The
 * code and tag fields only have setters, so nothing in this class reads them back.
 */
package com.ixrivo.szlife.model;

public class DetailWrapper {

    private String code;
    private Program2 info;
    private String msg;
    private String returnCode;
    private String tag;

    public String getReturnCode() {
        return returnCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInfo(Program2 info) {
        this.info = info;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Program2 getInfo() {
        return info;
    }
}
