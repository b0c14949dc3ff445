/*
 * Pairs a title with a summary text. Both are plain mutable strings that stay null until their
 * setters run.
 */
package com.ixrivo.szlife.model;

public class TitledSummary {

    private String summary;
    private String title;

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }
}
