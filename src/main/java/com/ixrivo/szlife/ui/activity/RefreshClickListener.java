/*
 * Reloads the lottery page on click by calling the activity's showLoading. No other state is
 * changed here.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * activity重新加载事件
 * 
 */
class RefreshClickListener implements OnClickListener {

	final ShakeLotteryActivity activity;

	RefreshClickListener(ShakeLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showLoading();
	}
}
