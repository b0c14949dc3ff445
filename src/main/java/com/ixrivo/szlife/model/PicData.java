/*
 * Bean for one picture entry built on BaseEntry. It holds an id, title, time, category, comment
 * count and comment flag, plus large and thumbnail image strings with their size strings. Each
 * setter overwrites one field and each getter returns it unchanged.
 */
package com.ixrivo.szlife.model;

public class PicData extends BaseEntry {

    /**
     * categoryId, commentCount and hasComments have setters but no getters here.
     */
    private int categoryId;
    private int commentCount;
    private boolean hasComments;
    private int id;
    private String largeImage;
    /**
     * Sizes are kept as strings, so no width or height is parsed in this class.
     */
    private String largeImageSize;
    private String thumb;
    private String thumbSize;
    /**
     * time is a string as set, not a Date, so its format is whatever the caller stored.
     */
    private String time;
    private String title;

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setHasComments(boolean hasComments) {
        this.hasComments = hasComments;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public void setLargeImageSize(String largeImageSize) {
        this.largeImageSize = largeImageSize;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setThumbSize(String thumbSize) {
        this.thumbSize = thumbSize;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public String getLargeImageSize() {
        return largeImageSize;
    }

    public String getThumb() {
        return thumb;
    }

    public String getThumbSize() {
        return thumbSize;
    }
}
