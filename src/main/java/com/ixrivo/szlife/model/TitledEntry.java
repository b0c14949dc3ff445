/*
 * Holds a title, a subtitle and an int size as plain properties. Nothing is checked, so the
 * strings stay null and size stays 0 until they are set.
 */
package com.ixrivo.szlife.model;

public class TitledEntry {

    private String title;

    private String subtitle;
    private int size;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
