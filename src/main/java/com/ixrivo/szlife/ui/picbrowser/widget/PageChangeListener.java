/*
 * Called by PicPagerAdapter once each time another page comes to the front.
 */
package com.ixrivo.szlife.ui.picbrowser.widget;

/** Told which picture of a PicPagerAdapter is shown. */
public interface PageChangeListener {
    void onPageSelected(int position);
}
