package com.ixrivo.szlife.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Month pager of the sign-in calendar: as tall as the shown page's week rows (a row is the 44dp
 * calendar cell). The owner keeps the row counts of the shown page and its two neighbours.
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
        int rows = currentRows > 0 ? currentRows : 6;
        int height = Math.round(rows * 44 * getResources().getDisplayMetrics().density);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
