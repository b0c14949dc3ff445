/*
 * A mutable bean for one activity: its schedule, category, join and favorite state, like and share
 * counts, image URLs, links and texts, filled through setters and read through getters. Through
 * BaseEntry it also carries the type string that marks its kind in a mixed list. None of the
 * setters validate or convert their input.
 */
package com.ixrivo.szlife.model;

import java.util.Date;

public class ActivityItem extends BaseEntry {

    /**
     * Defaults to 0 until setActivityId is called; no range check applies.
     */
    private int activityId;
    private String area;
    /**
     * Kept by reference: getDate and getBeginDate both return this same Date object, so a change
     * made through either one changes the activity's date.
     */
    private Date beginDate;
    private String catName;
    private int categoryId;
    private String description;
    /**
     * Stored as given and may be null; nothing here keeps it after beginDate.
     */
    private Date endDate;
    private boolean favorite;
    private boolean hasComments;
    private String introduction;
    /**
     * A plain int code; its values are neither checked nor mapped here.
     */
    private int joinType;
    private boolean joined;
    /**
     * The two counts default to 0 and are set directly, never incremented here.
     */
    private int likes;
    private String link;
    private String listModeImgUrl;
    /**
     * A second list-mode image URL, set and read independently of listModeImgUrl.
     */
    private String listModeImgUrl1;
    /**
     * Held as text, not as a number.
     */
    private String participate;
    private String scrollModeImgUrl;
    private String shareContent;
    private int shares;
    private String stepInUrl;
    /**
     * Stays false until setExpired is called; nothing here compares endDate with the current time.
     */
    private boolean expired;
    private String title;

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setHasComments(boolean hasComments) {
        this.hasComments = hasComments;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setListModeImgUrl(String listModeImgUrl) {
        this.listModeImgUrl = listModeImgUrl;
    }

    public void setListModeImgUrl1(String listModeImgUrl1) {
        this.listModeImgUrl1 = listModeImgUrl1;
    }

    public void setParticipate(String participate) {
        this.participate = participate;
    }

    public void setScrollModeImgUrl(String scrollModeImgUrl) {
        this.scrollModeImgUrl = scrollModeImgUrl;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public void setStepInUrl(String stepInUrl) {
        this.stepInUrl = stepInUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** An activity is dated by its start. */
    public Date getDate() {
        // The same object getBeginDate returns, so a null begin date makes this null as well.
        return beginDate;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getJoinType() {
        return joinType;
    }

    public boolean isJoined() {
        return joined;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public String getTitle() {
        return title;
    }

    public int getActivityId() {
        return activityId;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getParticipate() {
        return participate;
    }

    public String getCatName() {
        return catName;
    }

    public String getScrollModeImgUrl() {
        return scrollModeImgUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getStepInUrl() {
        return stepInUrl;
    }

    public String getListModeImgUrl() {
        return listModeImgUrl;
    }

    public String getListModeImgUrl1() {
        return listModeImgUrl1;
    }

    public String getLink() {
        return link;
    }

    /**
     * Reports only the stored flag, never a value computed from the dates.
     */
    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Returns the flag exactly as set; it is not derived from any comment count.
     */
    public boolean isHasComments() {
        return hasComments;
    }
}
