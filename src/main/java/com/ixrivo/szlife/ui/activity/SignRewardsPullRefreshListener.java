package com.ixrivo.szlife.ui.activity;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.l;
import com.ixrivo.szlife.ui.home.LoadType;

class SignRewardsPullRefreshListener implements l {

	final SignRewardsActivity activity;

	SignRewardsPullRefreshListener(SignRewardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(e refreshView) {
		// Uses REFRESH, so SignRewardsDataCallback.onFinish still calls pullList.k().
		activity.loadRewards(LoadType.REFRESH);
	}
}
