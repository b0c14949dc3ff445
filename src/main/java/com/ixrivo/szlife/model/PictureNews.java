package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class PictureNews extends BaseEntry {

    private int areaId;
    private int categoryId;
    private int commentCount;
    private String externalLink;
    private boolean hasComments;
    private int id;
    private String introduction;
    private ArrayList pictures;
    private String thumb;
    private String title;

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
}
