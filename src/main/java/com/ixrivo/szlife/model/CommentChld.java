package com.ixrivo.szlife.model;

/** A reply under a comment. */
public class CommentChld {

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
