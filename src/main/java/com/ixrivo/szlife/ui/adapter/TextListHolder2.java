/*
 * Caches one text row's title, auto-fitting content and divider views, and keeps the adapter that
 * created it.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivo.szlife.ui.view.autotext.AutofitTextView;

class TextListHolder2 {
	final TextListAdapter2 adapter;
	TextView titleView;
	AutofitTextView contentView;
	ImageView dividerView;

	TextListHolder2(TextListAdapter2 adapter) {
		this.adapter = adapter;
	}

}
