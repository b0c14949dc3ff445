/*
 * Holds one share entry: title, icon, url, count, index, sort type and an enabled flag, each
 * written through its own setter. Getters read back only the url, count, enabled flag, title and
 * sort type; icon and index have no getters here. The fields are plain properties with no checks,
 * so strings stay null and numbers 0 until set.
 */
package com.ixrivo.szlife.model;

public class ShareInfo {

    private int count;
    private boolean enabled;
    private String icon;
    private int index;
    private int sortType;
    private String title;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public int getSortType() {
        return sortType;
    }
}
