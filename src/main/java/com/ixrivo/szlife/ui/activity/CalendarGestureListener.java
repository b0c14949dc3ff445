/*
 * Runs for UserSignInActivity's gesture detector: a leftward fling passes 1 to changeMonth, and
 * any other sideways fling passes 0.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A sideways fling on the calendar shows the next month (to the left) or the previous one. */
class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener {

	final UserSignInActivity activity;

	CalendarGestureListener(UserSignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Only a fling more horizontal than vertical counts; for example velocityX -900 with
		// velocityY 200 calls changeMonth(1).
		if (Math.abs(velocityX) > Math.abs(velocityY)) {
			activity.changeMonth(velocityX < 0 ? 1 : 0);
			return true;
		}
		return false;
	}
}
