package com.ixrivo.szlife.ui.home;

import android.support.v4.view.bg;

/**
 * Asks the newly selected page's fragment to load; it loads only once.
 */
class PageSelectListener extends bg {
	final CategoryFragment owner;

	PageSelectListener(CategoryFragment fragment) {
		owner = fragment;
	}

	/** 选中后加载数据 */
	@Override
	public void a(int i) { owner.adapter.getFragment(i).onVisible(); }
}
