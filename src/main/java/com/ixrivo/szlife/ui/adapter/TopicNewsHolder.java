package com.ixrivo.szlife.ui.adapter;

import android.widget.TextView;

import com.ixrivo.szlife.ui.view.AutoAdjustHeightImageView;

/**
 * Caches the title, summary, auto-height image and count views of a topic news row.
 */
class TopicNewsHolder {
	TextView titleView;
	TextView summaryView;
	AutoAdjustHeightImageView imageView;
	TextView countView;
}
