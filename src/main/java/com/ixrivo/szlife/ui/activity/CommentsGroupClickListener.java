/*
 * Opens the comment popup menu for a tapped top-level comment.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.ixrivo.szlife.model.Product;

class CommentsGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final CommentsListActivity activity;

	CommentsGroupClickListener(final CommentsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(final ExpandableListView parent, final View v,
			final int groupPosition, final long id) {
		final Product p = (Product) activity.topComments.get(groupPosition);
		final String itemAuthor = p.getSize();
		// The Product fields hold comment data as CommentsListResponseHandler sets them: color is
		// the comment id and size is the comment text.
		activity.popupMenu.showAtAnchor(v, p.getColor(), itemAuthor, activity.touchPoint);
		// Returning true stops ExpandableListView's default expand or collapse on this tap.
		return true;
	}
}
