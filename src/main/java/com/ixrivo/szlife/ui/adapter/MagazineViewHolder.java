/*
 * Caches the title, subtitle, extra text and thumbnail views of a magazine row.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MagazineViewHolder {
	TextView title;
	TextView subtitle;
	TextView extra;
	ImageView thumbnail;
}
