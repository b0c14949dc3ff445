/*
 * Caches the title, comment count, thumbnail and summary views of a news row.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder {
	TextView title;
	TextView commentCount;
	ImageView image;
	TextView summary;
}
