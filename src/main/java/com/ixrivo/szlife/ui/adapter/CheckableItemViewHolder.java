/*
 * Caches one row's title, value and check-icon views so CheckableItemAdapter.getView skips
 * repeated findViewById lookups.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CheckableItemViewHolder {

	final CheckableItemAdapter adapter;

	CheckableItemViewHolder(CheckableItemAdapter adapter) {
		this.adapter = adapter;
	}

	TextView titleView;
	TextView valueView;
	ImageView checkIcon;
}
