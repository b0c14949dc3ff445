/*
 * Caches the four child views of an activity row between binds.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ActivityViewHolder {
	TextView title;
	TextView summary;
	TextView date;
	ImageView thumbnail;
	
}
