package com.ixrivo.szlife.ui.activity;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.l;
import com.ixrivo.szlife.ui.home.LoadType;

class TopicPullRefreshListener implements l {

	final TopicActivity activity;

	TopicPullRefreshListener(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(e refreshView) {
		// Reloads with REFRESH. Unlike retry, the loading layout is not switched.
		activity.loadTopics(LoadType.REFRESH);
	}
}
