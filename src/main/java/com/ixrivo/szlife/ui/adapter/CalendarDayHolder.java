/*
 * Caches one day cell's number text and its three mark images, together with the adapter that made
 * it.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CalendarDayHolder {
	final CalendarAdapter owner;

	CalendarDayHolder(CalendarAdapter owner) {
		this.owner = owner;
	}

	TextView dayText;
	ImageView eventMark;
	ImageView selectedMark;
	ImageView otherMark;
	
}
