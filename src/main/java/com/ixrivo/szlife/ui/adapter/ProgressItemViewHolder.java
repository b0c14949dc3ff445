/*
 * Caches the label and progress bar of one ProgressItemAdapter row between recycled getView calls.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

class ProgressItemViewHolder {

	final ProgressItemAdapter adapter;

	ProgressItemViewHolder(ProgressItemAdapter adapter) {
		this.adapter = adapter;
	}

	TextView titleView;
	ProgressBar progressBar;
}
