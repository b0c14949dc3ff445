/*
 * Caches a gallery row's title, comment count and three picture views.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NewsGalleryHolder{
	TextView titleView;
	TextView commentView;
	ImageView firstImageView;
	ImageView secondImageView;
	ImageView thirdImageView;
}
