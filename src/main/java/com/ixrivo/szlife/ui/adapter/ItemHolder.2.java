package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one TextListAdapter row, along with its owning adapter.
 */
class ItemHolder {
	
	final TextListAdapter host;
	
	ImageView image;
	TextView title;
	
	ItemHolder(TextListAdapter host) {
		this.host = host;
	}
}
