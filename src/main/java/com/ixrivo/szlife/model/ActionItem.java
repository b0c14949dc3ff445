/*
 * A plain holder for a popup entry's title and icon resource id; the one-argument constructor
 * stores 0 as the icon id.
 */
package com.ixrivo.szlife.model;

/** An entry of a DropDownPopup: its title and drawable icon. */
public class ActionItem {

    private String title;
    private int iconRes;

    public ActionItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    /** An entry with a title only (list-style popups). */
    public ActionItem(String title) {
        // Android never assigns 0 as a resource id, so 0 marks an entry with no icon.
        this(title, 0);
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
