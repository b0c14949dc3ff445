/*
 * Opens AllCommentsActivity when a comment's reply button is tapped. It passes the group's reply
 * list from the host CommentsListActivity, the parent id, the comment id and a flag marking the
 * caller, and starts the activity for a result with the host's reply request code.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.ixrivo.szlife.model.Product;
import com.ixrivo.szlife.ui.activity.AllCommentsActivity;

import java.util.ArrayList;

class ShowAllRepliesListener implements View.OnClickListener {
	final CommentsAdapter adapter;
	private final int groupPosition;

	ShowAllRepliesListener(CommentsAdapter adapter, int groupPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, AllCommentsActivity.class);
		ArrayList allComments = (ArrayList) adapter.activity.allComments
				.get(groupPosition);
		intent.putExtra("parent_id",
				((Product) adapter.groups.get(groupPosition)).getColor() + "");
		intent.putExtra("content_id", adapter.activity.commentId + "");
		intent.putExtra("isFromCommentActivity", true);
		intent.putParcelableArrayListExtra("list", allComments);
		adapter.activity.startActivityForResult(intent,
				adapter.activity.replyRequestCode);
	}
}
