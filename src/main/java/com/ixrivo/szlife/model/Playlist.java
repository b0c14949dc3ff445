/*
 * Bean for one list entry with title, subtitle, author, source, image and URL strings, a Date
 * time, a raw item list, and id, page, rank and total integers.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;
import java.util.Date;

public class Playlist {

    private String author;
    private int id;
    private String image;
    private ArrayList items;
    /**
     * page, total, subtitle, title and time have setters but no getters here.
     */
    private int page;
    private int rank;
    private String source;
    private String subtitle;
    /**
     * setTime stores the Date object passed in without copying it, so later changes to that Date
     * show here.
     */
    private Date time;
    private String title;
    private int total;
    private String url;

    public int getId() {
        return id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuthor() {
        return author;
    }

    public String getSource() {
        return source;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the stored list, which is null until setItems is called.
     */
    public ArrayList getItems() {
        return items;
    }

    /**
     * rank is returned as set; no ordering is checked.
     */
    public int getRank() {
        return rank;
    }
}
