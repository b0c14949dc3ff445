/*
 * Holds one video in a list: its content and media urls, images, counts, a comments flag, a Date
 * time, a date string, a status and an optional videoId, beside what it inherits from BaseEntry.
 * It is Serializable, so instances can be written as a whole, for example into an Intent extra.
 * Getters cover the fields a list row or player reads. Category id, content, HD url, date, status
 * and videoId are written but not read back here.
 */
package com.ixrivo.szlife.model;

import java.util.Date;

/**
 * With no serialVersionUID, Java derives one from the class's shape, so adding or removing fields
 * makes earlier serialized copies fail to load. BaseEntry's fields are saved only if BaseEntry is
 * Serializable itself. If it is not, it needs an accessible no-arg constructor for
 * deserialization.
 */
public class VideoItem2 extends BaseEntry implements java.io.Serializable {

    private int categoryId;
    private int commentCount;
    private String content;
    private String contentUrl;
    private boolean hasComments;
    private String hdVideoUrl;
    private int id;
    private String introduction;
    private String largeImage;
    private int likes;
    private String sdVideoUrl;
    private String thumb;
    /**
     * The time is a Date while date is a separate string; they are set independently, and nothing
     * keeps them in step.
     */
    private Date time;
    private String title;
    private int views;
    /**
     * A plain int that stays 0 until setStatus runs.
     */
    private int status;
    private String date;
    /**
     * An Integer, unlike the int id, so it stays null when never set, and unboxing it then would
     * throw NullPointerException.
     */
    private Integer videoId;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setHasComments(boolean hasComments) {
        this.hasComments = hasComments;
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

    public void setViews(int views) {
        this.views = views;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public int getViews() {
        return views;
    }

    public int getLikes() {
        return likes;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getSdVideoUrl() {
        return sdVideoUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isHasComments() {
        return hasComments;
    }

    public String getThumb() {
        return thumb;
    }

    public Date getTime() {
        return time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }
}
