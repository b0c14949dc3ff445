/*
 * When the last row becomes visible, either marks the end of the list or shows the footer and asks
 * for more.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixrivo.szlife.R;

class MagazinePullUpListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final MagazineListFragment host;

	MagazinePullUpListener(MagazineListFragment host) {
		this.host = host;
	}

	@Override
	public void onLastItemVisible() {
		// Once items reach totalCount, say 30 of 30, the footer reads no-more-data and no request
		// is sent. An empty list sends nothing either.
		if (host.items.size() >= host.totalCount) {
			host.footerText.setText(R.string.str_no_more_data);
			host.footerProgress.setVisibility(View.GONE);
			host.footerView.setVisibility(View.VISIBLE);
		} else if (host.items.size() > 0) {
			host.footerView.setVisibility(View.VISIBLE);
			host.loadData(LoadType.LOAD_MORE);
		}
	}
}
