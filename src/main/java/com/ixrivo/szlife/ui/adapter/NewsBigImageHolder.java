/*
 * Caches the image, title, summary and comment views of one big-image news row.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.TextView;

import com.ixrivo.szlife.ui.view.AutoAdjustHeightImageView;

class NewsBigImageHolder {
    AutoAdjustHeightImageView image;
    TextView title;
    TextView summary;
    TextView comments;
}
