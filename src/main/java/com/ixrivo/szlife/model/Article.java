/*
 * Holds an article's id and title together with its detail as a Program object, which getDetail
 * returns as stored.
 */
package com.ixrivo.szlife.model;

public class Article {

    private Program detail;
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setDetail(Program detail) {
        this.detail = detail;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Program getDetail() {
        return detail;
    }
}
