/*
 * Routes action-menu selections to AllCommentsActivity by type. Type 0 opens comment input with
 * both strings, and type 1 copies the second string. Any other type, and the position-only
 * callback, do nothing.
 */
package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.model.ActionItem;
import com.ixrivo.szlife.ui.view.ItemSelectListener;

class AllCommentsCallback implements ItemSelectListener {
	
	final AllCommentsActivity activity;
	
	AllCommentsCallback(AllCommentsActivity a) {
		activity = a;
	}

	@Override
	public void onItemSelected(ActionItem item, int pos) {

	}

	@Override
	public void onItemSelected(ActionItem actionItem, int type, String v1st, String v2nd) {
		if (type == 0) {
			activity.openCommentInput(v1st, v2nd);
		} else if (type == 1) {
			activity.copyToClipboard(v2nd);
		}

	}

}
