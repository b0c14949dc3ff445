/*
 * A mutable banner record whose four fields ContentLoader fills from one ad element's attributes;
 * they are read back through the getters.
 */
package com.ixrivo.szlife.model;

/** One banner of the ad XML: its picture (title), what it opens and its link or event id (hits). */
public class ContentItem {

    /**
     * Null until set; ContentLoader always sets it before any other field.
     */
    private ContentKind category;
    private String title;
    private String url;
    /**
     * 0 when the ad element has no id attribute; otherwise ContentLoader parses the id as a
     * decimal int.
     */
    private int hits;

    public ContentKind getCategory() {
        return category;
    }

    public void setCategory(ContentKind category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }
}
