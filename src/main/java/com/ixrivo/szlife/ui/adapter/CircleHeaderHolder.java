/*
 * Caches the avatar, name, time, content and count views of one comment row, filled once by
 * CommentAdapter2.getView when the row is inflated.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.TextView;

import com.ixrivo.szlife.ui.view.CircleImageView;

class CircleHeaderHolder {

	final CommentAdapter2 adapter;

	CircleHeaderHolder(CommentAdapter2 adapter) {
		this.adapter = adapter;
	}

	CircleImageView avatarView;
	TextView nameView;
	TextView timeView;
	TextView contentView;
	TextView countView;
}
