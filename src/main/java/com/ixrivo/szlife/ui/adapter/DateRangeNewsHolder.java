package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivo.szlife.ui.view.AutoAdjustHeightImageView;

/**
 * Views of one event row, kept in the row's tag.
 */
class DateRangeNewsHolder {
    TextView date;
    TextView title;
    ImageView badgeImage;
    TextView badge;
    AutoAdjustHeightImageView image;
}
