/*
 * Caches one award row's date, time, subtitle and title views for reuse by DetailListAdapter.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.TextView;

class DetailViewHolder {

	final DetailListAdapter adapter;

	DetailViewHolder(DetailListAdapter adapter) {
		this.adapter = adapter;
	}

	TextView dateView;
	TextView timeView;
	TextView subtitleView;
	TextView titleView;
}
