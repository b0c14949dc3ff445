/*
 * Caches one TextListAdapter row's title and image views and keeps the adapter that made it.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemHolder {

	TextView title;
	ImageView image;
	final TextListAdapter owner;

	ItemHolder(TextListAdapter adapter) {
		this.owner = adapter;
	}
}
