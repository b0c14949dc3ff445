/*
 * Holds an image view plus title, source and time text views for one list row.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NewsSimpleHolder {
	ImageView imageView;
	TextView titleView;
	TextView sourceView;
	TextView timeView;
}
