/*
 * Drives the footer of EventCenterActivity's list when the end of the list comes into view.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixrivo.szlife.R;

/** Reaching the last event loads the next page while there are more, else says there are no more. */
class EventLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final EventCenterActivity activity;

	EventLastItemListener(EventCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		activity.footerView.setVisibility(View.VISIBLE);
		// With 20 of totalCount 45 loaded another page is requested; with 45 of 45 the footer says
		// there are no more. A null list is also treated as no more.
		if (activity.newsList != null && activity.newsList.size() < activity.totalCount) {
			activity.footerText.setText(R.string.loading_data);
			activity.footerProgress.setVisibility(View.VISIBLE);
			activity.loadNews(LoadType.LOADMORE);
		} else {
			activity.footerText.setText(R.string.no_more);
			activity.footerProgress.setVisibility(View.GONE);
		}
	}
}
