/*
 * Holds one video's detail: id, name, title, url, icon, brief text, a comment count, a comments
 * flag, level, rank and count3. Each is set through its own setter, and these fields sit beside
 * whatever the class inherits from BaseEntry. Getters read back only the id, name, title, url,
 * brief and icon. The comment count, comments flag, level, rank and count3 are written but not
 * read in this class.
 */
package com.ixrivo.szlife.model;

public class VideoDetail extends BaseEntry {

    private String brief;
    private int commentCount;
    private int count3;
    private boolean hasComments;
    private String icon;
    private int id;
    private int level;
    private String name;
    private int rank;
    private String title;
    private String url;

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCount3(int count3) {
        this.count3 = count3;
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

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getBrief() {
        return brief;
    }

    public String getIcon() {
        return icon;
    }
}
