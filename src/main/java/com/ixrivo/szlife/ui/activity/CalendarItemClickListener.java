/*
 * Reads and updates UserSignInActivity's signInAdapter on each tap in the grid.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/** A tapped day (not a blank cell) becomes the selected day, and the day panel follows it. */
class CalendarItemClickListener implements AdapterView.OnItemClickListener {

	final UserSignInActivity activity;

	CalendarItemClickListener(UserSignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Padding cells give an empty day string, so taps on them change nothing; the adapter is
		// told to redraw only after the selection and the panel are updated.
		if (activity.signInAdapter.getDayAt(position).length() > 0) {
			activity.signInAdapter.setSelectedPosition(position);
			activity.refreshCalendar();
			activity.signInAdapter.notifyDataSetChanged();
		}
	}
}
