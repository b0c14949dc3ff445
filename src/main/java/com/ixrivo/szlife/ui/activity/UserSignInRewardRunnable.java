/*
 * Reloads the sign-in reward list. It first empties the current list, so old rewards disappear
 * while the new request runs.
 */
package com.ixrivo.szlife.ui.activity;

class UserSignInRewardRunnable implements Runnable {

	final UserSignInRewardActivity activity;

	UserSignInRewardRunnable(UserSignInRewardActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		// The clear and notify only happen when the list has items. The request is sent every
		// time.
		if (activity.rewardBeans != null && activity.rewardBeans.size() > 0) {
			activity.rewardBeans.clear();
			if (activity.rewardListAdapter != null) {
				activity.rewardListAdapter.notifyDataSetChanged();
			}
		}
		activity.requestRewardList();
	}
}
