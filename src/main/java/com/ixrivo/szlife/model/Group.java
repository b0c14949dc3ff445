/*
 * Mutable bean for a named group with an int id, a raw member list and a size count.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class Group {

    private int id;
    private ArrayList members;
    private String name;
    /**
     * size is set on its own and never computed from members, so the two can disagree.
     */
    private int size;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMembers(ArrayList members) {
        this.members = members;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this group.
     */
    public ArrayList getMembers() {
        return members;
    }
}
