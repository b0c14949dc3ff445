/*
 * Set on FirstStartActivity's enter button; finishing after MainActivity starts takes the guide
 * off the back stack, so back from the main screen does not return to it.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixrivo.szlife.MainActivity;

/** The guide's enter button: opens the main screen and leaves the guide for good. */
class GuideEnterClickListener implements View.OnClickListener {

	final FirstStartActivity activity;

	GuideEnterClickListener(FirstStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
