/*
 * Passes cached and fresh bodies alike to handleNewsResponse with the load type it was made for,
 * so a cached page is drawn first and drawn again when the fresh one arrives.
 */
package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.request.ResponseCallback;

import java.util.Date;

/** One page of the event list: the reply (cached or fresh) is shown, a failure handled, and loading ends. */
class EventListCallback extends ResponseCallback {

	final EventCenterActivity activity;
	final LoadType loadType;

	EventListCallback(EventCenterActivity activity, LoadType loadType) {
		this.activity = activity;
		this.loadType = loadType;
	}

	@Override
	public void onCacheLoaded(String content, Date date) {
		activity.handleNewsResponse(content, loadType);
	}

	@Override
	public void onSuccess(String content, Date date) {
		activity.handleNewsResponse(content, loadType);
	}

	@Override
	public void onFailure(int statusCode, String content) {
		activity.handleError(loadType);
	}

	/**
	 * Clears the loading flag and stops the pull-to-refresh spinner.
	 */
	@Override
	public void onFinish() {
		activity.loading = false;
		activity.refreshListView.onRefreshComplete();
	}
}
