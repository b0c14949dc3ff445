/*
 * Maps the comment popup menu choice to an action. Index 0 opens a reply input for the comment id
 * and text, index 1 copies the text, and other indexes do nothing.
 */
package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.model.ActionItem;
import com.ixrivo.szlife.ui.view.ItemSelectListener;

class CommentsActionListener implements ItemSelectListener {
	final CommentsListActivity activity;

	CommentsActionListener(final CommentsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(final ActionItem actionItem, final int index) {

	}

	@Override
	public void onItemSelected(final ActionItem actionItem, final int index,
			final String id, final String text) {
		if (index == 0) {
			activity.openReplyInput(id, text);
		} else if (index == 1) {
			activity.copyText(text);
		}
	}
}
