/*
 * Retries loading the sign-in reward list: the loading layout goes to LOADING and loadRewardList
 * runs again, after which RewardListCallback sets FINISH or ERROR.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.ui.view.LoadingState;

class RefreshClickListener2 implements View.OnClickListener {

	final UserSignInRewardActivity activity;
	RefreshClickListener2(final UserSignInRewardActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.loadingLayout.setLoadingState(LoadingState.LOADING);
		activity.loadRewardList();
	}
}
