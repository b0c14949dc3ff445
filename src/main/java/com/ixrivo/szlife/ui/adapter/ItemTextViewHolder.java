/*
 * Caches the single title view of an ItemTextAdapter row for reuse.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.TextView;

class ItemTextViewHolder {

	final ItemTextAdapter adapter;

	ItemTextViewHolder(ItemTextAdapter adapter) {
		this.adapter = adapter;
	}

	TextView titleView;
}
