/*
 * Caches a row's text and icon views so IconTextListAdapter can rebind a recycled row directly.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IconTextHolder {
	TextView textView;
	ImageView iconView;

	final IconTextListAdapter adapter;

	IconTextHolder(IconTextListAdapter adapter) {
		this.adapter = adapter;
	}

}
