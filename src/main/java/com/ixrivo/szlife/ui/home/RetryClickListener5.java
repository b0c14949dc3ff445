/*
 * Retry action on the loading layout: it puts the layout back into the loading state and starts a
 * REFRESH load through the fragment's onRefresh.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;

import com.ixrivo.szlife.ui.view.LoadingState;

class RetryClickListener5 implements View.OnClickListener {
	RetryClickListener5(PicListFragment paramGiftDetailFragment) {
		this.fragment = paramGiftDetailFragment;
	}

	@Override
	public void onClick(View paramView) {
		this.fragment.loadingLayout.setLoadingState(LoadingState.LOADING);
		this.fragment.onRefresh();
	}

	final PicListFragment fragment;
}
