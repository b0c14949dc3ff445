/*
 * Named, described list of items built on BaseEntry; each setter replaces its field and each
 * getter returns the stored reference.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class ItemList extends BaseEntry {

    /**
     * Raw list, so elements come back as Object and callers must cast.
     */
    private ArrayList items;

    public void setItems(ArrayList items) {
        this.items = items;
    }

    private String name;
    private String desc;

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ArrayList getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
