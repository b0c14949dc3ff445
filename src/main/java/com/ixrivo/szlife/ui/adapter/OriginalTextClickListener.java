/*
 * Opens the news item a comment belongs to, by passing the Product's stock as the news type and
 * its price as the news id to CommentAdapter.openNewsDetail, which ignores types other than 1 and
 * 2.
 */
package com.ixrivo.szlife.ui.adapter;

import android.view.View;

import com.ixrivo.szlife.model.Product;

/**
 * 监听评论，当点击了原文则会进入原文的详细信息。
 */
final class OriginalTextClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	private final Product comment;

	OriginalTextClickListener(CommentAdapter commentAdapter, Product comment) {
		this.adapter = commentAdapter;
		this.comment = comment;
	}

	public void onClick(View v) {
		int newsType = comment.getStock();
		int newsId = comment.getPrice();
		adapter.openNewsDetail(newsType, newsId);
	}
}
