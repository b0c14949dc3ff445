/*
 * Refreshes the user center's info rows whenever it receives a broadcast.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserCenterRefreshReceiver extends BroadcastReceiver {

	final UserCenterActivity activity;

	UserCenterRefreshReceiver(UserCenterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent is not checked. Any action this receiver is registered for triggers a
		// refresh.
		activity.refreshInfoItems();
	}
}
