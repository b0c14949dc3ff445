/*
 * Caches the three image views, the title and the comment label of one multi-image news row.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NewsMultiImageHolder {
    ImageView image1;
    ImageView image2;
    ImageView image3;
    TextView title;
    TextView comments;
}
