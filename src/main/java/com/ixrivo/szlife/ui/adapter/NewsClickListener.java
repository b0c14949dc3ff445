/*
 * Opens a clicked news article: an article with a link goes to the in-app browser, and any other
 * goes to the event information screen with its ID, category and comment count.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrivo.szlife.model.ArticleItem;
import com.ixrivo.szlife.ui.activity.BrowserActivity;
import com.ixrivo.szlife.ui.activity.EventInformationActivity;
import com.ixrivo.szlife.util.AppUtils;

import java.net.MalformedURLException;
import java.net.URL;

class NewsClickListener implements View.OnClickListener {


	private final ArticleItem item;
	final NewsListAdapter2 adapter;


	NewsClickListener(NewsListAdapter2 adapter, ArticleItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		String link = item.getLink();

		if (!AppUtils.isStringEmpty(link)) {

			if(!link.startsWith("http://") && !link.startsWith("https://"))
				link = "http://" + link;

			try {

				// The URL is built only to check that the link parses; if it fails, the click is
				// ignored and no screen opens.
				@SuppressWarnings("unused")
				URL url = new URL(link);

			} catch (MalformedURLException e) {

				return;

			}
			
			Intent intent = new Intent();
			intent.setClass(this.adapter.context, BrowserActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", link);

			bundle.putBoolean("is_client_activity",false);

			intent.putExtras(bundle);
			this.adapter.context.startActivity(intent);

		} else {

			Intent intent = new Intent(this.adapter.context, EventInformationActivity.class);

			Bundle bundle = new Bundle();

			// The article ID goes under the "activityId" key, the same key EventClickListener uses
			// for activity IDs.
			bundle.putInt("activityId",
					this.item.getId());
			bundle.putInt("categoryId",
					this.item.getCategoryId());
			bundle.putInt("commentCount",
					this.item.getCommentCount());

			intent.putExtras(bundle);

			this.adapter.context.startActivity(intent);

		}
	}


}
