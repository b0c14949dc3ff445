/*
 * Pull-to-refresh listener for the topic list that reloads topics from the start by calling
 * loadTopics with REFRESH.
 */
package com.ixrivo.szlife.ui.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixrivo.szlife.ui.home.LoadType;

class TopicPullRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final TopicActivity activity;

	TopicPullRefreshListener(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		activity.loadTopics(LoadType.REFRESH);
	}
}
