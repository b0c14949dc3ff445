/*
 * When the last row becomes visible, asks for the next page unless no rows are loaded or an empty
 * load-more reply has set noMoreData.
 */
package com.ixrivo.szlife.ui.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullUpLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final BannerListFragment host;

	PullUpLoadMoreListener(BannerListFragment host) {
		this.host = host;
	}

	@Override
	public void onLastItemVisible() {
		if (host.items.size() > 0 && !host.noMoreData) {
			host.loadData(LoadType.LOAD_MORE);
		}
	}
}
