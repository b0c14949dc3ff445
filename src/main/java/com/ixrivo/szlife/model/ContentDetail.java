/*
 * A wide reply holder for content details: a numeric code, texts, tags, extras, two lists and a
 * message. ContentLoader reads it as the launch config, and applies it only when the code is 0:
 * items become the categories, playList the favorites, title the lottery rules page, shareContent
 * the share text, desc the share link and ext the category JSON.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;
import java.util.HashMap;

public class ContentDetail {

    private String author;
    /**
     * ContentLoader compares this with 0; any other value skips the whole config.
     */
    private int code;
    private String cover;
    private String desc;
    private String ext;
    /**
     * A raw HashMap; its key and value types are unchecked.
     */
    private HashMap extras;
    private String image;
    /**
     * A raw list; getItems returns this same object, and so does getPlayList for playList.
     */
    private ArrayList items;
    private String name;
    private ArrayList playList;
    private String remark;
    private String shareContent;
    private String summary;
    /**
     * The array is stored by reference, so later changes to the caller's array show here.
     */
    private String[] tags;
    private String title;
    /**
     * Set independently of the lists' sizes.
     */
    private int total;

    public int getCode() {
        return code;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setExtras(HashMap extras) {
        this.extras = extras;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayList(ArrayList playList) {
        this.playList = playList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A text separate from desc and summary, with its own getter and setter.
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList getItems() {
        return items;
    }

    public ArrayList getPlayList() {
        return playList;
    }

    public String getTitle() {
        return title;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Carries the category JSON text that ContentLoader writes to the cache prefs.
     */
    public String getExt() {
        return ext;
    }
}
