/*
 * Retry click on the error view: restarts the first list load and shows the loading state again.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;

import com.ixrivo.szlife.ui.view.LoadingState;

class RetryClickListener3 implements android.view.View.OnClickListener {
	final BannerListFragment host;

	RetryClickListener3(BannerListFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.loadData(LoadType.INIT);
		host.loadingLayout.setLoadingState(LoadingState.LOADING);
	}
}
