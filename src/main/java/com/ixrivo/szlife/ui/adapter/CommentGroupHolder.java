/*
 * Caches the views of a top-level comment row in CommentAdapter, including the expand and
 * original-text views.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.TextView;

import com.ixrivo.szlife.ui.view.CircleImageView;

class CommentGroupHolder {
	CircleImageView avatarView;
	TextView timeView;
	TextView nameView;
	TextView contentView;
	TextView expandView;
	TextView originalTextView;
}
