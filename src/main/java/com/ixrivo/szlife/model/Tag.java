/*
 * Wraps one string value, which is null until setValue runs.
 */
package com.ixrivo.szlife.model;

public class Tag {

    private String value;

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
