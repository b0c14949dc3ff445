/*
 * Opens CommentInputActivity for the article with request code 1. It passes any typed comment text
 * (or an empty string), the content id, and the parent id "rest_empty".
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class PictureNewsCommentClickListener implements View.OnClickListener {
	
	final PictureNewsDetailActivity activity;
	
	PictureNewsCommentClickListener(PictureNewsDetailActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CommentInputActivity.class);
		intent.putExtra("review_content",
				!TextUtils.isEmpty(activity.commentInput.getText()) ? activity.commentInput
						.getText().toString() : "");
		// String.valueOf turns a null content id into the text "null" rather than a null extra.
		intent.putExtra("content_id", new StringBuilder(String
				.valueOf(activity.newsItem.getContentId())).toString());
		intent.putExtra("parent_id", "rest_empty");
		activity.startActivityForResult(intent, 1);
	}

}
