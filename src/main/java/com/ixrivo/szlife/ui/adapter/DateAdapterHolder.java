/*
 * Caches the title and date text views of a DateAdapter row.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.TextView;

class DateAdapterHolder {
	TextView titleView;
	TextView dateView;
}
