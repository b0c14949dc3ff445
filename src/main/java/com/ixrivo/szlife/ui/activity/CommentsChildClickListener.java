/*
 * Opens the comment popup menu for a tapped reply. The menu is anchored at the tapped row and the
 * activity's last touchPoint, and it receives the reply's comment id and content.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.ixrivo.szlife.model.CommentChld;

import java.util.ArrayList;

class CommentsChildClickListener implements ExpandableListView.OnChildClickListener {
	final CommentsListActivity activity;

	CommentsChildClickListener(final CommentsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(final ExpandableListView parent, final View v,
			final int groupPosition, final int childPosition, final long id) {
		// This indexes childComments, which CommentsListResponseHandler fills with at most two
		// replies per group, so childPosition matches the rows the list shows.
		final CommentChld chld = (CommentChld) ((ArrayList) activity.childComments
				.get(groupPosition)).get(childPosition);
		final String commentId = chld.getCommentId();
		final String content = chld.getContent();
		activity.popupMenu.showAtAnchor(v, commentId, content, activity.touchPoint);
		// Returning true marks the click as handled.
		return true;
	}
}
