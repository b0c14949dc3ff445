/*
 * Caches the title and icon views of one ImageTextAdapter row so recycled rows skip the lookups.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextViewHolder {

	final ImageTextAdapter adapter;

	ImageTextViewHolder(ImageTextAdapter adapter) {
		this.adapter = adapter;
	}

	TextView titleView;
	ImageView iconView;
}
