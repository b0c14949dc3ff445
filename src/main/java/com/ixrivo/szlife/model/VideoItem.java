/*
 * Holds one row of a video list: id, title, subtitle, image, note, extra text, a count, an index
 * and enabled and selected flags. Setters fill every field. Getters read back the id, extra,
 * image, count, note, subtitle and enabled flag; title, index and selected have setters only.
 */
package com.ixrivo.szlife.model;

public class VideoItem {

    private int count;
    private boolean enabled;
    private String extra;
    private int id;
    private String image;
    private int index;
    private String note;
    private boolean selected;
    private String subtitle;
    private String title;

    public int getId() {
        return id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExtra() {
        return extra;
    }

    public String getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }

    public String getNote() {
        return note;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * False by default, since the field is a plain boolean that stays false until
     * setEnabled(true).
     */
    public boolean isEnabled() {
        return enabled;
    }
}
