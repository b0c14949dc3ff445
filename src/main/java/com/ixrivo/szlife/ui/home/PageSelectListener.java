/*
 * When CategoryFragment's pager selects a page, calls onVisible on that page's fragment, which
 * starts its first load only if it has not loaded yet.
 */
package com.ixrivo.szlife.ui.home;

import android.support.v4.view.ViewPager;

class PageSelectListener extends ViewPager.SimpleOnPageChangeListener {
	final CategoryFragment owner;

	PageSelectListener(CategoryFragment fragment) {
		owner = fragment;
	}

	/** 选中后加载数据 */
	@Override
	public void onPageSelected(int i) { owner.adapter.getFragment(i).onVisible(); }
}
