/*
 * Bean for one entry with name, author, description, notes, place, extra, thumb, a Date time,
 * width and height, position, status and id.
 */
package com.ixrivo.szlife.model;

import java.util.Date;

public class Program {

    private String author;
    /**
     * description, extra, name, notes, place and time have setters but no getters here.
     */
    private String description;
    private String extra;
    /**
     * height has a setter but no getter, while width has both, so only width can be read.
     */
    private int height;
    private int id;
    private String name;
    private String notes;
    private String place;
    private int position;
    /**
     * status is an int returned as set; its values are not checked here.
     */
    private int status;
    private String thumb;
    /**
     * time is the same Date object passed to setTime, held without a copy.
     */
    private Date time;
    private int width;

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getAuthor() {
        return author;
    }

    public int getWidth() {
        return width;
    }

    public String getThumb() {
        return thumb;
    }

    public int getStatus() {
        return status;
    }

    /**
     * position is returned as stored; duplicates and gaps are not checked.
     */
    public int getPosition() {
        return position;
    }

    public int getId() {
        return id;
    }
}
