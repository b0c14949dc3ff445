/*
 * Refreshes the sign-in reward list whenever a message arrives.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * The no-argument Handler constructor binds to the looper of the thread that creates it. That must
 * be the main thread, because the adapter is touched here.
 */
class UserSignInRewardHandler extends Handler {

	final UserSignInRewardActivity activity;

	UserSignInRewardHandler(UserSignInRewardActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The message's contents are ignored, and nothing happens if no adapter exists yet.
		if (activity.rewardListAdapter != null) {
			activity.rewardListAdapter.notifyDataSetChanged();
		}
	}
}
