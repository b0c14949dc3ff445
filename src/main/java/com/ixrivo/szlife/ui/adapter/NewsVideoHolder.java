/*
 * Caches a video row's title, source, cover image and comment count views.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.TextView;

import com.ixrivo.szlife.ui.view.AutoAdjustHeightImageView;

class NewsVideoHolder{
	TextView titleView;
	TextView sourceView;
	AutoAdjustHeightImageView coverView;
	TextView commentView;
}
