/*
 * Opens CommentInputActivity for the article with request code 1. It passes the text already typed
 * in the comment field (or an empty string), the content id, and the parent id "rest_empty".
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class PictureNewsByIdCommentClickListener implements View.OnClickListener {
	
	final PictureNewsDetailByIdActivity activity;
	
	PictureNewsByIdCommentClickListener(PictureNewsDetailByIdActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CommentInputActivity.class);
		intent.putExtra("review_content",
				!TextUtils.isEmpty(activity.commentInput.getText()) ? activity.commentInput
						.getText().toString() : "");
		intent.putExtra("content_id", activity.newsItem.getContentId());
		intent.putExtra("parent_id", "rest_empty");
		activity.startActivityForResult(intent, 1);
	}

}
