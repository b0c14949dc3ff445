/*
 * Makes the padded banner list loop: once a swipe settles on one of the two wrap copies, the pager
 * jumps without animation to the real page with the same content.
 */
package com.ixrivo.szlife.ui.home;

import android.support.v4.view.ViewPager;

class AdPageChangeListener implements ViewPager.OnPageChangeListener {
    final ArticleListFragment owner;

    AdPageChangeListener(ArticleListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // State 0 is idle. With banners A, B, C the list is [C,A,B,C,A] (size 5): settling on
        // index 0 jumps to 3, and settling on index 4 jumps to 1.
        if (i == 0) {
            if (owner.adPager.getCurrentItem() == 0)
                owner.adPager.setCurrentItem(owner.adPageItems.size() - 2, false);
            else if (owner.adPager.getCurrentItem() == owner.adPageItems.size() - 1)
                owner.adPager.setCurrentItem(1, false);
        }
    }
}
