/*
 * A NoScrollGridView under its own type, taking all measuring and layout from its parent class.
 */
package com.ixrivo.szlife.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/** The grid of categories that can be added; as tall as all its rows. */
public class CategoryGridView extends NoScrollGridView {

	public CategoryGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
