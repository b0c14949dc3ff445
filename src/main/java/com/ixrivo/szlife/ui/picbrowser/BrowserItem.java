/*
 * Holds one picture browser entry with two flags, loaded and selected; PicGalleryAdapter sets
 * loaded when the page's image finishes.
 */
package com.ixrivo.szlife.ui.picbrowser;

import com.ixrivo.szlife.ui.view.waterfall.WaterfallerItem;

/** A page of the picture browser: its picture, whether the image has loaded, whether it is chosen. */
public class BrowserItem {

    private WaterfallerItem item;
    /**
     * Stays false until the image load completes, so a failed load leaves it false.
     */
    private boolean loaded;
    private boolean selected;

    public WaterfallerItem getItem() {
        return item;
    }

    public void setItem(WaterfallerItem item) {
        this.item = item;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
