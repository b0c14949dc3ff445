/*
 * Sizes an ImageView to the offered width and derives its height from the drawable's aspect ratio.
 */
package com.ixrivo.szlife.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView as wide as its parent gives it, and as high as its picture's proportions ask. */
public class AutoAdjustHeightImageView extends ImageView {

    public AutoAdjustHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // With no drawable, or one with no intrinsic width such as a plain colour, normal
        // measuring applies and no division by zero occurs.
        if (d == null || d.getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width 1080 and a 600 by 300 picture give 1080 * 300 / 600 = 540; integer division rounds
        // down.
        setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
    }
}
