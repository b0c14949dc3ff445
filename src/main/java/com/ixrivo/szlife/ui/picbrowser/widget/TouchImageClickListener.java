/*
 * Callback that GalleryViewPager invokes on each confirmed single tap.
 */
package com.ixrivo.szlife.ui.picbrowser.widget;

/** Told when the picture pager is tapped, to show or hide the bars around it. */
public interface TouchImageClickListener {
    void toggleChrome();
}
