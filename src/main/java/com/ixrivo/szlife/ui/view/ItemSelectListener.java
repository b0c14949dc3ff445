/*
 * Callback for a DropDownPopup selection: grid clicks use the four-argument form with keyword and
 * category, and list clicks use the two-argument form.
 */
package com.ixrivo.szlife.ui.view;

import com.ixrivo.szlife.model.ActionItem;

/**
 * PopupWindow的ListView或GridView点击事件
 *
 * @file ItemSelectListener.java
 *
 */
public interface ItemSelectListener {

	public void onItemSelected(final ActionItem item, final int position, final String keyword,
			final String category);

	public void onItemSelected(final ActionItem item, final int position);
	
}
