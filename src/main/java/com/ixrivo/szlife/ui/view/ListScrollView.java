/*
 * A HorizontalScrollView that only passes its XML attributes to the platform class and adds no
 * behaviour of its own.
 */
package com.ixrivo.szlife.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** Scrolls the category tabs sideways when they are wider than the screen. */
public class ListScrollView extends HorizontalScrollView {

	public ListScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
