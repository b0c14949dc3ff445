/*
 * Pairs a text with a title. Setters fill both fields, but only the title can be read back here.
 */
package com.ixrivo.szlife.model;

public class TitledText {

    private String text;
    private String title;

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
