/*
 * Bean for one entry built on BaseEntry. It holds contact fields (address, email, phone, url), a
 * name, description, icon, rank, category and comment data.
 */
package com.ixrivo.szlife.model;

public class Profile extends BaseEntry {

    /**
     * address, categoryId, email, phone, rank and url have setters but no getters, so they are
     * write-only here.
     */
    private String address;
    private int categoryId;
    private int commentCount;
    private String desc;
    private String email;
    private boolean hasComments;
    private String icon;
    /**
     * id is 0 until setId is called.
     */
    private int id;
    private String name;
    private String phone;
    private int rank;
    private String url;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHasComments(boolean hasComments) {
        this.hasComments = hasComments;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRank(int rank) {
        this.rank = rank;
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

    public String getDesc() {
        return desc;
    }

    /**
     * commentCount is set separately from hasComments, so a nonzero count paired with false, or
     * the reverse, is kept as given.
     */
    public int getCommentCount() {
        return commentCount;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Named after the field, so the getter reads isHasComments.
     */
    public boolean isHasComments() {
        return hasComments;
    }
}
