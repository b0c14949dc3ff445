/*
 * Caches the avatar, time, name and content views of a reply row in CommentAdapter.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.TextView;

import com.ixrivo.szlife.ui.view.CircleImageView;

class CommentChildHolder {
	CircleImageView avatarView;
	TextView timeView;
	TextView nameView;
	TextView contentView;
}
