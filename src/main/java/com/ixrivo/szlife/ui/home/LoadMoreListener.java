/*
 * Triggers paging when the list's last item scrolls into view.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;

import com.ixrivo.szlife.R;

class LoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
	final ArticleListFragment owner;

	LoadMoreListener(ArticleListFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onLastItemVisible() {
		// When every reported record is shown the footer says there is no more, e.g. 40 of 40;
		// with 30 of 40 the next page is requested from offset 30. An empty list does nothing, and
		// loadData ignores the call while another request runs.
		if (owner.articles.size() >= owner.totalCount) {
			owner.footerText.setText(R.string.more_no_more);
			owner.footerProgress.setVisibility(View.GONE);
			owner.footerView.setVisibility(View.VISIBLE);
		} else if (owner.articles.size() > 0) {
			owner.footerView.setVisibility(View.VISIBLE);
			owner.loadData(LoadType.LOAD_MORE);
		}
	}
}
