/*
 * Holds the avatar, time, content and name views of one reply row, cached by CommentsAdapter in
 * the row's tag.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.TextView;

import com.ixrivo.szlife.ui.view.CircleImageView;

class CommentChildHolder2 {
	CircleImageView avatarView;
	TextView timeView;
	TextView contentView;
	TextView nameView;
	final CommentsAdapter adapter;

	CommentChildHolder2(CommentsAdapter adapter) {
		this.adapter = adapter;
	}
}
