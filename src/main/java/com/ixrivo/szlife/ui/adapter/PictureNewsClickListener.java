/*
 * Opens the picture news detail screen, passing the ListDetail that getView built along with the
 * original entry's comment count.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrivo.szlife.model.PictureNews;
import com.ixrivo.szlife.model.bean.ListDetail;
import com.ixrivo.szlife.ui.activity.PictureNewsDetailActivity;

class PictureNewsClickListener implements View.OnClickListener {

	private final ListDetail pictureNews;
	private final PictureNews newsItem;
	final NewsListAdapter2 adapter;

	PictureNewsClickListener(NewsListAdapter2 adapter, ListDetail pictureNews, PictureNews newsItem) {
		this.adapter = adapter;
		this.pictureNews = pictureNews;
		this.newsItem = newsItem;
	}

	@Override
	public void onClick(View v) {

		Bundle bundle = new Bundle();
		// The ListDetail is sent whole as a Serializable. The raw comment count is added
		// separately because the ListDetail holds -1 when comments are hidden.
		bundle.putSerializable("picture_news", pictureNews);
		bundle.putInt("commentCount", this.newsItem.getCommentCount());

		Intent intent = new Intent(this.adapter.context, PictureNewsDetailActivity.class);
		intent.putExtras(bundle);
		this.adapter.context.startActivity(intent);
	}
}
