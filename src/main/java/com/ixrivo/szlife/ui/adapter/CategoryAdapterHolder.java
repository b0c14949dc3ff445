/*
 * Caches the title, icon, arrow, subtitle and status views of a CategoryAdapter row.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryAdapterHolder {
	TextView titleView;
	ImageView iconView;
	ImageView arrowView;
	TextView subtitleView;
	ImageView statusView;
}
