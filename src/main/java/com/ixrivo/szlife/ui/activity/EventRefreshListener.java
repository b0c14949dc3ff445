/*
 * A pull-down on EventCenterActivity's list calls loadNews with LoadType.INIT, unlike the LOADMORE
 * passed by the last-item listener.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pulling the event list down reloads its first page. */
class EventRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final EventCenterActivity activity;

	EventRefreshListener(EventCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadNews(LoadType.INIT);
	}
}
