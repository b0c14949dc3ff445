/*
 * A titled group holding a raw list and a count; the count is set on its own and never taken from
 * list.size(), so the two can differ.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class Catalog {

    private int count;
    private int id;
    private ArrayList list;
    private String title;

    public int getId() {
        return id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList(ArrayList list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public ArrayList getList() {
        return list;
    }
}
