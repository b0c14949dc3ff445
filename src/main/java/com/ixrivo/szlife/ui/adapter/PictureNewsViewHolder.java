/*
 * Caches the title, comment count and three image views of a picture news row.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PictureNewsViewHolder {
	
	TextView title;
	TextView commentCount;
	ImageView image1;
	ImageView image2;
	ImageView image3;
}
