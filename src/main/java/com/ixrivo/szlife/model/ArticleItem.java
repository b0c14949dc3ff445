/*
 * A mutable bean for one article entry in a mixed content list: ids for area, category and source,
 * channel names, comment data, texts, links, a thumbnail, two time strings and an ordering number.
 * Through BaseEntry it also carries its type string.
 */
package com.ixrivo.szlife.model;

public class ArticleItem extends BaseEntry {

    private String source;

    /**
     * Kept as a plain string, separate from time; nothing here parses, compares or reconciles the
     * two.
     */
    private String publishTime;

    /**
     * Body text, stored apart from introduction; neither one is derived from the other.
     */
    private String content;

    private int areaId;
    private int categoryId;
    /**
     * A second category id beside categoryId, set independently; likewise srcId sits beside id.
     */
    private int categorySrcId;
    private String channel;
    private String channelSrc;
    /**
     * Set independently of hasComments; nothing here keeps hasComments equal to commentCount > 0.
     */
    private int commentCount;
    private boolean hasComments;
    private int id;
    private String introduction;
    private String link;
    private int srcId;
    /**
     * Stored as given; nothing checks that it is a usable URL.
     */
    private String thumb;
    private String time;
    /**
     * Defaults to 0 until setSeq; nothing here sorts entries by it.
     */
    private int seq;
    private String title;

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategorySrcId(int categorySrcId) {
        this.categorySrcId = categorySrcId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelSrc(String channelSrc) {
        this.channelSrc = channelSrc;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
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

    public void setLink(String link) {
        this.link = link;
    }

    public void setSrcId(int srcId) {
        this.srcId = srcId;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isHasComments() {
        return hasComments;
    }

    public String getThumb() {
        return thumb;
    }

    public String getLink() {
        return link;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getTime() {
        return time;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
