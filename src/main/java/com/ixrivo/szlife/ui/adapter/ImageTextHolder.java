/*
 * Caches a contact row's title view and circular avatar view for ImageTextListAdapter to reuse.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.TextView;

import com.ixrivo.szlife.ui.view.CircleImageView;

class ImageTextHolder {

	TextView titleView;
	CircleImageView avatarView;
	final ImageTextListAdapter adapter;

	ImageTextHolder(ImageTextListAdapter adapter) {
		this.adapter = adapter;
	}
}
