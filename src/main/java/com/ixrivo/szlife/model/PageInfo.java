/*
 * Three-field bean whose setters are named for width and height but whose getters are named total
 * and page.
 */
package com.ixrivo.szlife.model;

/** A launch picture: its size (read as total and page) and its URL (the title). */
public class PageInfo {

    private int width;
    private int height;
    private String title;

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Example: after setWidth(720), getTotal() returns 720.
     */
    public int getTotal() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns the height field, which is 0 until setHeight is called.
     */
    public int getPage() {
        return height;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
