/*
 * Holds a category's id, name and description; id and name can be read back.
 */
package com.ixrivo.szlife.model;

public class Category2 {

    private String desc;
    private int id;
    private String name;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
