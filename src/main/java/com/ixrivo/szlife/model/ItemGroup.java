/*
 * Mutable bean for a named group of items with an int id; name can be set but has no getter here.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class ItemGroup {

    private int id;
    private ArrayList items;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList getItems() {
        return items;
    }
}
