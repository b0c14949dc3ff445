/*
 * Serializable bean for one push message. getPushId and getMessageKey are second names for id and
 * title and return the same values as getId and getTitle.
 */
package com.ixrivo.szlife.model;

import java.io.Serializable;
import java.util.Date;

/** One push message; its title is the key of its pending notification. */
public class PushMessage implements Serializable {

    private int id;
    private String title;
    private String content;
    /**
     * date has a setter but no getter here.
     */
    private Date date;
    private int activityId;
    private String outLink;
    /**
     * type is read through getPushType, not through a getType method.
     */
    private PushType type;
    /**
     * configVersion has a getter but no setter in this class, so it is null unless filled without
     * these setters.
     */
    private String configVersion;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Example: after setId(7), both getPushId() and getId() return 7.
     */
    public int getPushId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessageKey() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getOutLink() {
        return outLink;
    }

    public void setOutLink(String outLink) {
        this.outLink = outLink;
    }

    public void setType(PushType type) {
        this.type = type;
    }

    public PushType getPushType() {
        return type;
    }

    public String getConfigVersion() {
        return configVersion;
    }
}
