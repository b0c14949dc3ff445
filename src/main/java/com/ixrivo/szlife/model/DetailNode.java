/*
 * A node in a tree of details with a raw child list, icon, level, type, parent name, title and
 * message. The return code has no field of its own: getReturnCode and getTitle both read title.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class DetailNode {

    /**
     * A raw list returned as is by getChildren; its element type is unchecked, and nothing here
     * sets a child's parentName.
     */
    private ArrayList children;
    private String icon;
    private int level;
    private String msg;
    private String parentName;
    private String title;
    private int type;

    public void setChildren(ArrayList children) {
        this.children = children;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** parseContentPage keeps the reply's resultCode in title. */
    public String getReturnCode() {
        // Setting a title therefore changes the reported return code, and the other way round.
        return title;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public ArrayList getChildren() {
        return children;
    }

    public String getIcon() {
        return icon;
    }

    public String getParentName() {
        return parentName;
    }
}
