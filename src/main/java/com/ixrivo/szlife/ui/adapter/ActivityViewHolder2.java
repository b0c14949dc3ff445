/*
 * Caches a row's title and action button so ActivityListAdapter can rebind a recycled row
 * directly.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.Button;
import android.widget.TextView;

class ActivityViewHolder2 {
	TextView titleView;
	Button actionButton;
	final ActivityListAdapter adapter;

	ActivityViewHolder2(ActivityListAdapter adapter) {
		this.adapter = adapter;
	}
}
