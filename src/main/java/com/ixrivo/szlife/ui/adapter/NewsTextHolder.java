/*
 * Caches a text row's image, title, source and comment count views.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.TextView;

import com.ixrivo.szlife.ui.view.AutoAdjustHeightImageView;

class NewsTextHolder{
	AutoAdjustHeightImageView imageView;
	TextView titleView;
	TextView sourceView;
	TextView commentView;
}
