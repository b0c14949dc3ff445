/*
 * Tab label TextView that caps its width at the owner indicator's maxTabWidth by measuring again
 * at that exact width whenever the first pass comes out wider.
 */
package com.ixrivo.szlife.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.ixrivo.szlife.R;

class TabTextView extends TextView {

	final FragmentTabPageIndicator owner;
	int index;

	public TabTextView(FragmentTabPageIndicator fragmentTabPageIndicator,
			Context context) {
		super(context, null, R.attr.vpiTabPageIndicatorStyle);
		owner = fragmentTabPageIndicator;
	}

	public int getIndex() {
		return index;
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// A maxTabWidth of 0 or less turns the cap off.
		if(owner.maxTabWidth > 0 && getMeasuredWidth() > owner.maxTabWidth)
			super.onMeasure(MeasureSpec.makeMeasureSpec(owner.maxTabWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
	}
}
