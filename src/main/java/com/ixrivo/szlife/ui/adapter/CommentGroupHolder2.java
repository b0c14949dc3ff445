/*
 * Holds the avatar, time, content, name and reply-button views of one top-level comment row,
 * reused through CommentsAdapter's view tag.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.TextView;

import com.ixrivo.szlife.ui.view.CircleImageView;

class CommentGroupHolder2 {
	CircleImageView avatarView;
	TextView timeView;
	TextView contentView;
	TextView nameView;
	TextView replyButton;
	final CommentsAdapter adapter;

	CommentGroupHolder2(CommentsAdapter adapter) {
		this.adapter = adapter;
	}
}
