/*
 * Bean for one region entry with id, name, level, upId, selected and a raw list of cities.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class Province {

    private ArrayList cities;
    private int id;
    private int level;
    private String name;
    /**
     * level, selected and upId have setters but no getters, so they are write-only here.
     */
    private int selected;
    private int upId;

    public void setCities(ArrayList cities) {
        this.cities = cities;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setUpId(int upId) {
        this.upId = upId;
    }

    /**
     * Returns the stored list itself, which is null until setCities is called.
     */
    public ArrayList getCities() {
        return cities;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
