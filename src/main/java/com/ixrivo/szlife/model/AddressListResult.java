/*
 * Reply wrapper for a list of provinces; here the return code is a string, not the int used by
 * ActivityListResult.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class AddressListResult {

    private String msg;
    /**
     * A raw ArrayList whose element type is unchecked; getProvinces returns this same object.
     */
    private ArrayList provinces;
    private String returnCode;

    public String getReturnCode() {
        return returnCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setProvinces(ArrayList provinces) {
        this.provinces = provinces;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList getProvinces() {
        return provinces;
    }
}
