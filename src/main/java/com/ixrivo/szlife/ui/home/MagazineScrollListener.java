/*
 * Hides the load-more footer each time the list is scrolled back to its first row, so only
 * MagazinePullUpListener can show it again, at the end of the list.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;
import android.widget.AbsListView;

class MagazineScrollListener implements AbsListView.OnScrollListener {
	final MagazineListFragment host;

	MagazineScrollListener(MagazineListFragment host) {
		this.host = host;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Checking firstVisibleItem alone means this runs on every scroll event while the top row
		// is visible.
		if (firstVisibleItem == 0) {
			host.footerView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
