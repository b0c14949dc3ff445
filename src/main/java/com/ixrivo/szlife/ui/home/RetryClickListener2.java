/*
 * A retry tap on the error view reruns the INIT load and shows LOADING at once, even if loadData
 * skipped the request because one was already running.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;

import com.ixrivo.szlife.ui.view.LoadingState;

class RetryClickListener2 implements View.OnClickListener {
	final ArticleListFragment owner;

	RetryClickListener2(ArticleListFragment fragment) {
		owner = fragment;
	}

	/*** 重试点击监听 */
	@Override
	public void onClick(View view) {
		owner.loadData(LoadType.INIT);
		owner.loadingLayout.setLoadingState(LoadingState.LOADING);
	}
}
