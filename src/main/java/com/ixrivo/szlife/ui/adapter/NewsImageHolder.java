/*
 * Caches the image, title, source and comment views of one single-image news row.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.TextView;

import com.ixrivo.szlife.ui.view.AutoAdjustHeightImageView;

class NewsImageHolder {
    AutoAdjustHeightImageView image;
    TextView title;
    TextView source;
    TextView comments;
}
