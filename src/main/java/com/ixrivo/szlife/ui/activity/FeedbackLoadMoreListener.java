/*
 * Turns each pull-to-refresh gesture on the feedback list into a feedback load of type LOADMORE.
 */
package com.ixrivo.szlife.ui.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 加载更多的监听器
 */
class FeedbackLoadMoreListener implements PullToRefreshBase.OnRefreshListener {

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		activity.loadFeedback(LoadType.LOADMORE);
	}

	FeedbackLoadMoreListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	final FeedbackActivity activity;
}
