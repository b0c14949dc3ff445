package com.ixrivo.szlife.ui.activity;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.l;

/**
 * 加载更多的监听器
 */
class FeedbackLoadMoreListener implements l {

	@Override
	public void a(e refreshView) {
		// Each call loads feedback as LOADMORE, never INIT.
		activity.loadFeedback(LoadType.LOADMORE);
	}

	FeedbackLoadMoreListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	final FeedbackActivity activity;
}
