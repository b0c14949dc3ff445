/*
 * When the last list item becomes visible, it shows the end footer if all totalCount rewards are
 * loaded; otherwise it requests the next page with LOAD_MORE.
 */
package com.ixrivo.szlife.ui.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.home.LoadType;

class SignRewardsLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final SignRewardsActivity activity;

	SignRewardsLoadMoreListener(SignRewardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		if (activity.rewards.size() >= activity.totalCount) {
			activity.footerText.setText(R.string.loaded_all);
			activity.footerProgress.setVisibility(View.GONE);
			activity.footerView.setVisibility(View.VISIBLE);
		} else if (activity.rewards.size() > 0) {
			activity.footerView.setVisibility(View.VISIBLE);
			activity.loadRewards(LoadType.LOAD_MORE);
		}
	}
}
