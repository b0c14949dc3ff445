/*
 * A serializable region entry holding its own id and name together with the upId and upName
 * fields.
 */
package com.ixrivo.szlife.model;

public class Address implements java.io.Serializable {

    private int id;
    private String name;
    /**
     * Paired with upName; the two are set independently and not checked to match.
     */
    private int upId;
    private String upName;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpId(int upId) {
        this.upId = upId;
    }

    public void setUpName(String upName) {
        this.upName = upName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUpName() {
        return upName;
    }
}
