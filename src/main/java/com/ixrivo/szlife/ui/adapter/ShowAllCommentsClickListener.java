/*
 * Opens AllCommentsActivity for one top-level comment, passing its replies, its parent id and the
 * activity's content id, and asks for a result under request code 111.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.ixrivo.szlife.model.Product;
import com.ixrivo.szlife.ui.activity.AllCommentsActivity;

import java.util.ArrayList;

/**
 * 监听查看更多评论按钮。
 */
final class ShowAllCommentsClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	/**
	 * The group position captured at bind time; it indexes both the activity's allComments and the
	 * adapter's groups.
	 */
	private final int position;// 当前位置

	ShowAllCommentsClickListener(CommentAdapter commentAdapter, int position) {
		this.adapter = commentAdapter;
		this.position = position;
	}

	public void onClick(View arg0) {
		Intent intent = new Intent(adapter.activity, AllCommentsActivity.class);
		// 该评论的所有子评论的数组 。
		ArrayList comments = (ArrayList) adapter.activity.allComments.get(position);
		// 要看评论的父评论Id。
		intent.putExtra("parent_id", new StringBuilder(
				String.valueOf(((Product) adapter.groups.get(position)).getColor()))
				.toString());
		// 要看评论的theme id。
		intent.putExtra("content_id",
				new StringBuilder(String.valueOf(adapter.activity.contentId))
						.toString());
		// Both ids above are sent as String extras, so the receiving activity must read them as
		// strings.
		intent.putExtra("isFromCommentActivity", true);
		// The list's elements must be Parcelable for the intent to carry them.
		intent.putParcelableArrayListExtra("list", comments);
		adapter.activity.startActivityForResult(intent, 111);
	}
}
