/*
 * Caches the single title view of a TextAdapter row for reuse.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.TextView;

class SimpleTextViewHolder {

	final TextAdapter adapter;

	SimpleTextViewHolder(TextAdapter adapter) {
		this.adapter = adapter;
	}

	TextView titleView;
}
