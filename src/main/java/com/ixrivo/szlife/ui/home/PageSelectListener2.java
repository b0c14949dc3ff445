package com.ixrivo.szlife.ui.home;

/**
 * viewpager的选择监听
 */
class PageSelectListener2 extends android.support.v4.view.bg {

    final CategoryPagerFragment owner;

    PageSelectListener2(CategoryPagerFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void a(int arg0) {
        // The selected position must exist in pagerAdapter; that page is told it is now selected.
        owner.pagerAdapter.getPage(arg0).onSelected();
    }
}
