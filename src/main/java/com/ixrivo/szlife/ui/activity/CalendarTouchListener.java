/*
 * Passes every touch on the calendar to UserSignInActivity's gestureDetector.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/** Hands the calendar's touches to the month swipe detector; taps still reach the days. */
class CalendarTouchListener implements View.OnTouchListener {

	final UserSignInActivity activity;

	CalendarTouchListener(UserSignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.gestureDetector.onTouchEvent(event);
		// Returning false leaves the event unconsumed, so the grid still sees it and item clicks
		// keep working.
		return false;
	}
}
