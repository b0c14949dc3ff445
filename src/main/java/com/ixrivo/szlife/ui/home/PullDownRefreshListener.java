/*
 * Starts a refresh of the banner list's rows on pull-down; loadData ignores it while another
 * request is running.
 */
package com.ixrivo.szlife.ui.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullDownRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final BannerListFragment host;

	PullDownRefreshListener(BannerListFragment host) {
		this.host = host;
	}

	@Override
	public void onRefresh(PullToRefreshBase view) {
		host.loadData(LoadType.REFRESH);
	}
}
