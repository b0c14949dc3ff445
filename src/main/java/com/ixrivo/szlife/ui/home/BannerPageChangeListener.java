/*
 * Keeps the banner pager looping. When a scroll settles on the first or the last page, it jumps
 * without animation to an inner page.
 */
package com.ixrivo.szlife.ui.home;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    
    final HomeFragment owner;
    
    BannerPageChangeListener(HomeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPageSelected(int index) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int index) {
        if (index != ViewPager.SCROLL_STATE_IDLE) {
            return;
        }
        // Example with 5 banner items (pages 0 to 4): settling on page 0 jumps to page 3, and
        // settling on page 4 jumps to page 1, so the end pages are only passed through.
        if (owner.adPager.getCurrentItem() == 0) {
            owner.adPager.setCurrentItem(owner.bannerItems.size() - 2, false);
        } else if (owner.adPager.getCurrentItem() == owner.bannerItems.size() - 1) {
            owner.adPager.setCurrentItem(1, false);
        }
        
    }
}
