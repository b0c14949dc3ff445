/*
 * Mutable holder for a named configuration entry with a CheckType, an on/off flag and an optional
 * extra string. Name and type can be set only through the three-argument constructor, and active
 * and extra can change later through setters. With the no-argument constructor, name and type stay
 * null and active is false.
 */
package com.ixrivo.szlife.model.data;

public class ConfigItem {
    private String name;
    private CheckType type;
    private boolean active;
    private String extra;

    public ConfigItem() {

    }

    public ConfigItem(String name, CheckType type, boolean active) {
        this.name = name;
        this.type = type;
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    };

    public void setActive(boolean active) {
        this.active = active;
    }

    public CheckType getType() {
        return type;
    };

    public boolean isActive() {
        return active;
    }

    public String getExtra() {
        return extra;
    }
}
