/*
 * Retry click on the error view: reloads the first page and shows the loading state again.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;

import com.ixrivo.szlife.ui.view.LoadingState;

class MagazineRetryClickListener implements android.view.View.OnClickListener {
	final MagazineListFragment host;

    MagazineRetryClickListener(MagazineListFragment host) {
		this.host = host;
	}

    @Override
	public void onClick(View v) {
		host.loadData(LoadType.INIT);
		host.loadingLayout.setLoadingState(LoadingState.LOADING);
	}
}
