/*
 * Retry click handler that restarts the sign-rewards load with INIT. The loading layout's state is
 * left to the activity and its callbacks.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixrivo.szlife.ui.home.LoadType;

class SignRewardsRetryClickListener implements OnClickListener {

	final SignRewardsActivity activity;

	SignRewardsRetryClickListener(SignRewardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadRewards(LoadType.INIT);
	}
}
