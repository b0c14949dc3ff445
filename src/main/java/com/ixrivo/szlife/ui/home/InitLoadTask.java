/*
 * Runnable posted by onFirstShow with a 200 ms delay to start the fragment's INIT load.
 */
package com.ixrivo.szlife.ui.home;

/**
 * 初始化加载页面
 */
class InitLoadTask implements Runnable {
	final ArticleListFragment owner;

	InitLoadTask(ArticleListFragment fragment) {
		owner = fragment;
	}

	@Override
	public void run() {
		owner.loadData(LoadType.INIT);
	}
}
