/*
 * Pull-to-refresh listener for the sign-rewards list; it reloads the list from the start by
 * calling loadRewards in REFRESH mode.
 */
package com.ixrivo.szlife.ui.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixrivo.szlife.ui.home.LoadType;

class SignRewardsPullRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final SignRewardsActivity activity;

	SignRewardsPullRefreshListener(SignRewardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// Uses REFRESH, so SignRewardsDataCallback.onFinish still calls pullList.onRefreshComplete().
		activity.loadRewards(LoadType.REFRESH);
	}
}
