/*
 * Handles taps on article rows: a row with a link opens it in BrowserActivity, and a row without
 * one opens EventCenterDetailActivity for its activity id. A malformed link opens nothing.
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixrivo.szlife.model.ActivityItem;
import com.ixrivo.szlife.ui.activity.BrowserActivity;
import com.ixrivo.szlife.ui.activity.EventCenterDetailActivity;
import com.ixrivo.szlife.util.AppUtils;

import java.net.MalformedURLException;
import java.net.URL;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
	final ArticleListFragment owner;

	ArticleItemClickListener(ArticleListFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The row id, not the position, indexes articles; position would also count the list's
		// header views, so this relies on the adapter's item id being the row's index in articles.
		String url = ((ActivityItem) owner.articles.get((int) id)).getLink();
		if (!AppUtils.isStringEmpty(url)) {
			if (!url.startsWith("http://") && !url.startsWith("https://"))
				url = (new StringBuilder("http://")).append(url).toString();
			try {
				new URL(url);
			} catch (MalformedURLException e) {
				return;
			}
			Intent intent = new Intent();
			intent.setClass(owner.getActivity(), BrowserActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			// List rows are never opened as client pages.
			bundle.putBoolean("is_client_activity", false);
			intent.putExtras(bundle);
			owner.startActivity(intent);
		} else {
			Intent intent = new Intent(owner.getActivity(), EventCenterDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("activityId",
					Integer.valueOf(((ActivityItem) owner.articles
							.get((int) id)).getActivityId()).intValue());
			// requestType tells whether the fragment was created with a negative category id, as
			// set in BaseListFragment.onCreate.
			bundle.putBoolean("requestType", owner.requestType);
			intent.putExtras(bundle);
			owner.startActivity(intent);
		}
	}
}
