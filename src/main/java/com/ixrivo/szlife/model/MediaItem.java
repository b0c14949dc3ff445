/*
 * Bean for one media entry with id, name, image URL, link URL, remark and count. Every field has a
 * setter, but only id and name can be read back.
 */
package com.ixrivo.szlife.model;

public class MediaItem {

    /**
     * count defaults to 0 when never set, like every int field here.
     */
    private int count;
    private int id;
    private String imageUrl;
    private String name;
    private String remark;
    private String url;

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
