/*
 * Caches the title and icon views of one IconTextAdapter row between recycled getView calls.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IconTextViewHolder {
	
	final IconTextAdapter adapter;
	
	IconTextViewHolder(IconTextAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView titleView;
	ImageView iconView;
}
