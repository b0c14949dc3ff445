package com.ixrivo.szlife.ui.home;

import android.support.v4.view.ViewPager;
/**
 * viewpager的选择监听
 */
class PageSelectListener2 extends ViewPager.SimpleOnPageChangeListener {

    final CategoryPagerFragment owner;

    PageSelectListener2(CategoryPagerFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int arg0) {
        // The selected position must exist in pagerAdapter; that page is told it is now visible.
        ((BaseListFragment) owner.pagerAdapter.getFragment(arg0)).onVisible();
    }
}
