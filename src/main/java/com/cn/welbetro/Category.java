/*
 * Plain data holder for one grid entry: ids, name, type, area and a selection flag.
 * DragGridAdapter reads the name and parent id to pick each cell's text, background and colour,
 * and DragGridView builds one entry with id and parent id -8 and an empty name.
 */
package com.cn.welbetro;

public class Category {
    private int id;
    private int parentId;
    private String name;
    private String type;
    private int areaId;
    /**
     * Starts false and changes only through setIsSelected.
     */
    private boolean selected = false;


    public int getAreaId() {
        return areaId;
    }
    public int getId() {
        return id;
    }
    public boolean getIsSelected() {
        return selected;
    }
    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }
    public String getType() {
        return type;
    }
    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
    public void setType(String type) {
        this.type = type;
    }
}
