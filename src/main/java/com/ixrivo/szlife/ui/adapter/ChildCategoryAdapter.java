/*
 * Reuses the parent-category adapter unchanged, so sub-categories get the same rows, highlight and
 * selection handling.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Context;

import java.util.List;

/** The sub-categories of the chosen category, shown like the categories themselves. */
public class ChildCategoryAdapter extends ParentCategoryAdapter {

	public ChildCategoryAdapter(Context context, List categories) {
		super(context, categories);
	}
}
