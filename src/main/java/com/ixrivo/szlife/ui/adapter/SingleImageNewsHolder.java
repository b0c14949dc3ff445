/*
 * Caches the title, auto-height image, summary and comment count views of a single-image news row.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.TextView;

import com.ixrivo.szlife.ui.view.AutoAdjustHeightImageView;

class SingleImageNewsHolder {
	TextView titleView;
	AutoAdjustHeightImageView imageView;
	TextView summaryView;
	TextView countView;
}
