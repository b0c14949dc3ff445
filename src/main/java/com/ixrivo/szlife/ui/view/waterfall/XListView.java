/*
 * A ListView with a header row that shows a text, usually the time of the last refresh, set by
 * setRefreshTime. Dragging past the top starts onRefresh, and reaching the last row starts
 * onLoadMore when pullLoadEnable is set. Each request sets a flag that blocks repeats until the
 * owner calls stopRefresh or stopLoadMore.
 */
package com.ixrivo.szlife.ui.view.waterfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ixrivo.szlife.ui.view.waterfall.lib.internal.WaterfallAdapterView;

/**
 * Picture list with a header row that shows the last update time. Pulling down past the top asks
 * the listener to refresh; reaching the last row asks it for more (when enabled). Each request
 * waits for its stopRefresh or stopLoadMore.
 */
public class XListView extends WaterfallAdapterView implements AbsListView.OnScrollListener {

	private final TextView header;
	private XListViewListener listener;
	private boolean pullLoadEnable;
	/**
	 * Set when onRefresh is sent and cleared only by stopRefresh, so an owner that never calls it
	 * gets no further refresh.
	 */
	private boolean refreshing;
	private boolean loadingMore;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		// The padding is in raw pixels, so the header looks thinner on denser screens.
		header.setPadding(0, 16, 0, 16);
		// The header cannot be selected, but it still takes position 0, so the item positions that
		// click listeners see are moved down by one.
		addHeaderView(header, null, false);
		// The view listens to its own scrolling so that it can spot the last row.
		setOnScrollListener(this);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
	}

	public void setXListViewListener(XListViewListener l) {
		listener = l;
	}

	public void setRefreshTime(String time) {
		header.setText(time);
	}

	public void stopRefresh() {
		refreshing = false;
	}

	public void stopLoadMore() {
		loadingMore = false;
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// A negative deltaY is a pull downward past the top; only a finger's pull counts, not a
		// fling that runs out. The flag stops overscroll, which repeats every frame, from calling
		// onRefresh again and again.
		if (deltaY < 0 && isTouchEvent && !refreshing && listener != null) {
			refreshing = true;
			listener.onRefresh();
		}
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				maxOverScrollX, maxOverScrollY, isTouchEvent);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// When the list holds only the header, nothing is loaded. The check counts header rows
		// too: with firstVisibleItem 5, 6 rows visible and 11 in total, 5 + 6 >= 11, so more is
		// requested.
		if (pullLoadEnable && !loadingMore && listener != null && totalItemCount > getHeaderViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadingMore = true;
			listener.onLoadMore();
		}
	}

	/**
	 * Does nothing; the loading check depends only on the positions in onScroll.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
