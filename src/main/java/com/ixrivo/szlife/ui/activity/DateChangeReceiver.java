/*
 * When it fires, the session's signed flag is cleared before the dates are recomputed, so the
 * redraw shows the new day as unsigned.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixrivo.szlife.model.SessionData;

/** At midnight today moves on: the day is no longer signed, and the today mark follows. */
class DateChangeReceiver extends BroadcastReceiver {

	final SignRecordActivity activity;

	DateChangeReceiver(SignRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		SessionData.getInstance().setSignedToday(false);
		// initDate runs before refreshCalendars and updateSelection, which then work from the new
		// date.
		activity.initDate();
		activity.refreshCalendars(true, true);
		activity.updateSelection();
	}
}
