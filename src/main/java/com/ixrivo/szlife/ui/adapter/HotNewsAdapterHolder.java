/*
 * Caches the title, picture, summary and comment count views of a hot-news row.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HotNewsAdapterHolder {
	TextView titleView;
	ImageView imageView;
	TextView summaryView;
	TextView commentCountView;
}
