/*
 * Grid click handler for DropDownPopup: it closes the popup, then reports the item at the clicked
 * position together with the keyword and category stored by showAtAnchor.
 */
package com.ixrivo.szlife.ui.view;

import android.view.View;
import android.widget.AdapterView;

import com.ixrivo.szlife.model.ActionItem;

class GridItemClickListener implements AdapterView.OnItemClickListener {

	final DropDownPopup owner;

	GridItemClickListener(DropDownPopup popup) {
		this.owner = popup;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		owner.dismiss();
		// With no listener set, a click only closes the popup.
		if (owner.itemSelectListener != null) {
			owner.itemSelectListener.onItemSelected(
					(ActionItem) owner.items.get(position), position,
					owner.keyword, owner.category);
		}
	}

}
