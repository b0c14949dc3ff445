/*
 * Caches the image, title, summary and comment count views of an ArticleAdapter row.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ArticleAdapterHolder {
	ImageView imageView;
	TextView titleView;
	TextView summaryView;
	TextView commentCountView;
}
