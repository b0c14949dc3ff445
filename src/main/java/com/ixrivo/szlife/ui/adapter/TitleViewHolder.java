/*
 * Caches a title row's text view for TitleListAdapter's recycled rows.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.TextView;

class TitleViewHolder {
	TextView titleView;
	final TitleListAdapter adapter;
	TitleViewHolder(TitleListAdapter adapter) {
		this.adapter = adapter;
	}
}
