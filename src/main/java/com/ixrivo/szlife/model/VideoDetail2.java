/*
 * Holds a full video record: ids, category, content text and url, introduction, thumbnail and
 * large image, HD and SD video urls, likes, views, a type string and a publish time. It is the
 * object VideoDetailResult wraps. Setters fill every field, but getters exist only for the time,
 * likes, views, title and introduction.
 */
package com.ixrivo.szlife.model;

import java.util.Date;

public class VideoDetail2 {

    private int categoryId;
    private String content;
    private String contentUrl;
    /**
     * The HD and SD urls are independent strings, and either may be null if the reply lacks it.
     */
    private String hdVideoUrl;
    private int id;
    private String introduction;
    private String largeImage;
    private int likes;
    private String sdVideoUrl;
    private String thumb;
    /**
     * setTime keeps the Date reference it is given, so a later change to that Date object changes
     * this value too.
     */
    private Date time;
    private String title;
    private String type;
    private int views;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setHdVideoUrl(String hdVideoUrl) {
        this.hdVideoUrl = hdVideoUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setSdVideoUrl(String sdVideoUrl) {
        this.sdVideoUrl = sdVideoUrl;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public Date getTime() {
        return time;
    }

    public int getLikes() {
        return likes;
    }

    public int getViews() {
        return views;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }
}
