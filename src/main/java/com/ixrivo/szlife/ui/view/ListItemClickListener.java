/*
 * List click handler for DropDownPopup: it closes the popup, then passes the item at the clicked
 * position, and that position, to the two-argument callback.
 */
package com.ixrivo.szlife.ui.view;

import android.view.View;
import android.widget.AdapterView;

import com.ixrivo.szlife.model.ActionItem;

class ListItemClickListener implements AdapterView.OnItemClickListener {

	final DropDownPopup owner;

	ListItemClickListener(DropDownPopup popup) {
		this.owner = popup;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		owner.dismiss();
		// The position indexes the popup's items list directly, matching the adapter built from
		// that same list.
		if (owner.itemSelectListener != null) {
			owner.itemSelectListener.onItemSelected(
					(ActionItem) owner.items.get(position), position);
		}
	}

}
