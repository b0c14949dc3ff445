/*
 * Caches the image, source, title and comment count views of a video row.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class VideoAdapterHolder {
	ImageView imageView;
	TextView sourceView;
	TextView titleView;
	TextView commentCountView;
}
