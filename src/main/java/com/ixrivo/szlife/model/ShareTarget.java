/*
 * Describes one share target: a display name and Drawable icon, the package and activity names of
 * its component, and an int order. Every field is a plain mutable property with no checks, so any
 * of them may be null, or 0 for order, until its setter runs.
 */
package com.ixrivo.szlife.model;

import android.graphics.drawable.Drawable;

public class ShareTarget {

    private String activityName;
    private Drawable icon;
    private String name;
    private int order;
    private String packageName;

    public String getActivityName() {
        return activityName;
    }

    public int getOrder() {
        return order;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }
}
