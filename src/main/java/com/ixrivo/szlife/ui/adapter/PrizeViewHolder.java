/*
 * Caches the remaining-stock label, description, both level icons, progress bar and exchange
 * button of one PrizeAdapter row.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class PrizeViewHolder {

	final PrizeAdapter adapter;

	PrizeViewHolder(PrizeAdapter adapter) {
		this.adapter = adapter;
	}

	TextView titleView;
	TextView descView;
	ImageView leftIcon;
	ImageView rightIcon;
	ProgressBar progressBar;
	Button exchangeButton;
}
