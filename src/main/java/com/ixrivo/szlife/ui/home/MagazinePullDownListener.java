/*
 * Starts a refresh of the magazine list when the user pulls down; loadData drops the call if a
 * request is already running.
 */
package com.ixrivo.szlife.ui.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MagazinePullDownListener implements PullToRefreshBase.OnRefreshListener {
	final MagazineListFragment host;

	MagazinePullDownListener(MagazineListFragment host) {
		this.host = host;
	}

	@Override
	public void onRefresh(PullToRefreshBase view) {
		host.loadData(LoadType.REFRESH);
	}
}
