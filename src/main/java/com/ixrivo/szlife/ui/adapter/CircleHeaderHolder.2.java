package com.ixrivo.szlife.ui.adapter;

import android.widget.TextView;

import com.ixrivo.szlife.ui.view.CircleImageView;

/**
 * Cached header views used by CommentAdapter2, with a reference to that adapter.
 */
class CircleHeaderHolder{
	final CommentAdapter2 owner;

	CircleHeaderHolder(CommentAdapter2 owner) {
		this.owner = owner;
	}

	CircleImageView avatarView;
	TextView nameView;
	TextView timeView;
	TextView contentView;
	TextView countView;
}
