/*
 * Caches the title, comment count and three image views of a three-image news row.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MultiImageNewsHolder {
	TextView titleView;
	TextView countView;
	ImageView imageView1;
	ImageView imageView2;
	ImageView imageView3;
}
