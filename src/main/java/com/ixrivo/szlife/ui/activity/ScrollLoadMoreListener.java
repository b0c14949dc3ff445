/*
 * Calls loadMore on the activity when a list scroll comes to rest with the last position visible.
 * onScroll is left empty.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 滑动加载更多
 * 
 */
class ScrollLoadMoreListener implements OnScrollListener {

	final ShakeLotteryActivity activity;

	ScrollLoadMoreListener(ShakeLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// The check runs only when scrolling stops, so one fling triggers loadMore at most
			// once. Positions include header and footer rows, so reaching the footer counts as
			// reaching the end.
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				activity.loadMore();
			}
		}
	}
}
