/*
 * Handles the network and cache events of one topic request and drives the activity's loading
 * layout, footer, pull-to-refresh header and data display. The LoadType fixed at construction
 * decides the behaviour. Only INIT shows the full loading state. LOAD_MORE responses neither hide
 * the footer, nor display fresh network data, nor end the refresh animation.
 */
package com.ixrivo.szlife.ui.activity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.ui.home.LoadType;
import com.ixrivo.szlife.ui.view.LoadingState;

class TopicLoadCallback extends ResponseCallback {

	final TopicActivity activity;

	private final LoadType loadType;

	TopicLoadCallback(TopicActivity activity, LoadType loadType) {
		this.activity = activity;
		this.loadType = loadType;
	}

	@Override
	public void onStart() {
		// Only the first load covers the screen with the loading state. Pull refreshes rely on the
		// list's own header.
		if (loadType == LoadType.INIT) {
			activity.loadingLayout.setLoadingState(LoadingState.LOADING);
		}
		if (loadType != LoadType.LOAD_MORE) {
			// For INIT and refresh loads the footer is hidden (View.GONE), so a footer left from
			// an earlier load-more does not linger.
			activity.footerView.setVisibility(8);
		}
	}

	@Override
	public void onFailure(int statusCode, String content) {
		activity.showLoadError(loadType);
	}

	@Override
	public void onSuccess(String content, Date lastModified) {
		// A null lastModified clears the last-updated label instead of leaving a stale one.
		if (lastModified != null) {
			SimpleDateFormat df = new SimpleDateFormat("", Locale.CHINA);
			activity.refreshListView.getLoadingLayoutProxy()
					.setLastUpdatedLabel("" + df.format(lastModified));
		} else {
			activity.refreshListView.getLoadingLayoutProxy()
					.setLastUpdatedLabel(null);
		}
		if (loadType != LoadType.LOAD_MORE) {
			activity.showTopicData(content, loadType);
		}
	}

	@Override
	public void onFinish() {
		// Clears the activity's loading flag after both success and failure. This lets the next
		// request go through.
		activity.loading = false;
		if (loadType != LoadType.LOAD_MORE) {
			activity.refreshListView.onRefreshComplete();
		}

	}

	@Override
	public void onCacheLoaded(String content, Date lastModified) {
		// Cached content is shown for every load type, LOAD_MORE included, before any network
		// result arrives.
		activity.showTopicData(content, loadType);
		SimpleDateFormat sdf = new SimpleDateFormat("", Locale.CHINA);
		if (lastModified != null)
			activity.refreshListView.getLoadingLayoutProxy()
					.setLastUpdatedLabel("" + sdf.format(lastModified));
	}

}
