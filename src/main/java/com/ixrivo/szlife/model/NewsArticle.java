/*
 * Bean for one news entry with title, author, summary, date, link, and view and reply counts, plus
 * position, flag, level and state integers. Each setter overwrites one field and each getter
 * returns it unchanged, with no validation or derived values.
 */
package com.ixrivo.szlife.model;

public class NewsArticle {

    private String author;
    private String date;
    /**
     * flag and level have setters but no getters, so they are write-only here.
     */
    private int flag;
    private int level;
    private String link;
    /**
     * position is read back through getPosition; no ordering is enforced here, so duplicates and
     * gaps are kept as set.
     */
    private int position;
    private int replyCount;
    private String summary;
    private String title;
    private int viewCount;

    public int getPosition() {
        return position;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * state is declared after the setters but is an ordinary field, 0 until setState is called.
     */
    private int state;

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Returns the date as the raw string that was set; no parsing or format check happens here.
     */
    public String getDate() {
        return date;
    }

    public String getLink() {
        return link;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getReplyCount() {
        return replyCount;
    }
}
