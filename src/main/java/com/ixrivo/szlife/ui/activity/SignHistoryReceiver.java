/*
 * Tells UserSignInActivity's signInAdapter to redraw; while no adapter exists the broadcast is
 * ignored.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A new sign-in history redraws the calendar shown. */
class SignHistoryReceiver extends BroadcastReceiver {

	final UserSignInActivity activity;

	SignHistoryReceiver(UserSignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.signInAdapter != null) {
			activity.signInAdapter.notifyDataSetChanged();
		}
	}
}
