/*
 * Caches the title, image, subtitle and comment count views of a topic row.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TopicViewHolder {
	TextView title;
	ImageView image;
	TextView subtitle;
	TextView commentCount;
}
