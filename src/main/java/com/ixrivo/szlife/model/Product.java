package com.ixrivo.szlife.model;

/** A top comment with its replies; code holds its date. */
public class Product {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
