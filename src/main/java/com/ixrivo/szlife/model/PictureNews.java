/*
 * Bean for one picture story built on BaseEntry. It holds a title, introduction, thumb, a raw
 * picture list and comment count and flag, plus source, publish date, like count and hits that can
 * only be read.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class PictureNews extends BaseEntry {

    /**
     * areaId, categoryId, externalLink and id have setters but no getters, so they are write-only
     * here.
     */
    private int areaId;
    private int categoryId;
    private int commentCount;
    private String externalLink;
    private boolean hasComments;
    private int id;
    private String introduction;
    private ArrayList pictures;
    private String thumb;
    /**
     * source, publishDate, likeCount and hits have getters but no setters in this class, so they
     * stay null or 0 unless something outside these setters fills them.
     */
    private String source;
    private String title;
    private String publishDate;
    private int likeCount;
    private int hits;

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    public void setHasComments(boolean hasComments) {
        this.hasComments = hasComments;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setPictures(ArrayList pictures) {
        this.pictures = pictures;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Named isHasComments after the field; it returns false until setHasComments(true) is called.
     */
    public boolean isHasComments() {
        return hasComments;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this object's pictures.
     */
    public ArrayList getPictures() {
        return pictures;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getThumb() {
        return thumb;
    }

    public String getSource() {
        return source;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public int getHits() {
        return hits;
    }
}
