/*
 * Makes a ViewPager take the height of its tallest page, measuring twice per pass; the row-count
 * fields are not read here.
 */
package com.ixrivo.szlife.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Month pager of the sign-in calendar: as tall as its tallest month page. The owner keeps the row
 * counts of the shown page and its two neighbours.
 */
public class GridViewPager extends ViewPager {

    public int prevRows;
    public int currentRows;
    public int nextRows;

    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pager adds its pages while it measures, so they are measured after it once.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // An unspecified height lets each page report the height its content needs.
            getChildAt(i).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, getChildAt(i).getMeasuredHeight());
        }
        // The second pass fixes the pager at that height; pages of 300 and 360 px give 360.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
