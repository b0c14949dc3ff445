package com.ixrivo.szlife.model;

public class TitledEntry {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
