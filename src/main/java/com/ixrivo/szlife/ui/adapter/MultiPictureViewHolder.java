/*
 * Caches the title and three image views of a multi-picture row.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MultiPictureViewHolder {
	
	TextView title;
	ImageView image1;
	ImageView image2;
	ImageView image3;
}
