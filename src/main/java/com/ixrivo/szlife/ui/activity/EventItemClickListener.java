/*
 * Maps a tapped row of EventCenterActivity's list to its ActivityItem and starts
 * EventCenterDetailActivity with that item's activity id.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixrivo.szlife.model.ActivityItem;

/** A tapped event opens its detail. */
class EventItemClickListener implements AdapterView.OnItemClickListener {

	final EventCenterActivity activity;

	EventItemClickListener(EventCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position counts header rows, so they are subtracted; with one header, position 1 is
		// newsList item 0.
		ActivityItem item = (ActivityItem) activity.newsList
				.get(position - ((ListView) parent).getHeaderViewsCount());
		activity.startActivity(new Intent(activity, EventCenterDetailActivity.class)
				.putExtra("activityId", item.getActivityId()));
	}
}
