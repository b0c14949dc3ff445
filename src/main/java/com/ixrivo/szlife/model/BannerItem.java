/*
 * Holds one banner's id, title, link and description; the first three have getters.
 */
package com.ixrivo.szlife.model;

public class BannerItem {

    private String description;
    private int id;
    private String link;
    private String title;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stored as given; nothing checks that it is a well-formed URL.
     */
    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
