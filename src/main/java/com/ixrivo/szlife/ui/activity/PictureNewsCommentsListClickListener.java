/*
 * Clears the comment field and opens CommentsListActivity for the article with request code 3.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.view.View;

class PictureNewsCommentsListClickListener implements View.OnClickListener {
	
	final PictureNewsDetailActivity activity;
	
	PictureNewsCommentsListClickListener(PictureNewsDetailActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.commentInput.setText("");
		Intent intent = new Intent(activity, CommentsListActivity.class);
		// parseInt throws NumberFormatException if the content id is not numeric.
		intent.putExtra("id", Integer.parseInt(activity.newsItem.getContentId()));
		activity.startActivityForResult(intent, 3);
	}

}
