/*
 * A base class whose only state is a type string, shared by ActivityItem and ArticleItem.
 */
package com.ixrivo.szlife.model;

/** An entry of a mixed content list; its type names what it is ("news", "picture", "video"...). */
public class BaseEntry {

    /**
     * Null until setType is called.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
