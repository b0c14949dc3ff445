/*
 * Holds one award record: activity and award names, a date string, id, image URL and level; only
 * the date and the two names can be read back.
 */
package com.ixrivo.szlife.model;

public class AwardItem {

    private String activityName;
    private String awardName;
    /**
     * A string, not a Date, so its format is whatever the setter received.
     */
    private String date;
    private int id;
    private String img;
    /**
     * An int with no range check.
     */
    private int level;

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDate() {
        return date;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getAwardName() {
        return awardName;
    }
}
