/*
 * Bean pairing an int id with a description and a thumbs string.
 */
package com.ixrivo.szlife.model;

public class PictureDescItem {

    private String desc;
    private int id;
    /**
     * This is one string, not a list; it is returned exactly as set and is null until setThumbs is
     * called.
     */
    private String thumbs;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumbs() {
        return thumbs;
    }
}
