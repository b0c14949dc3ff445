/*
 * Refreshes PictureNewsDetailActivity's text views when the picture pager changes page. It sets
 * the title, the selected picture's text and a position counter, and stores the page in
 * pendingCount.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.model.bean.KeyValue;
import com.ixrivo.szlife.ui.picbrowser.widget.PageChangeListener;
import com.ixrivo.szlife.util.AppUtils;

class PictureNewsPageListener implements PageChangeListener {
	
	final PictureNewsDetailActivity activity;
	
	PictureNewsPageListener(PictureNewsDetailActivity a) {
		activity = a;
	}

	@Override
	public void onPageSelected(int pos) {
		// pos must be a valid index into the items list, whose entries are cast to KeyValue.
		KeyValue pair = (KeyValue) activity.newsItem.getItems()
				.get(pos);

		// Uses the first non-empty of title, subtitle, fake title and summary; if all are empty,
		// the view keeps its old text.
		if (!AppUtils.isStringEmpty(activity.newsItem.getTitle()))
			activity.titleView.setText(activity.newsItem.getTitle());
		else if (!AppUtils.isStringEmpty(activity.newsItem.getSubtitle()))
			activity.titleView.setText(activity.newsItem.getSubtitle());
		else if (!AppUtils.isStringEmpty(activity.newsItem.getFakeTitle()))
			activity.titleView.setText(activity.newsItem.getFakeTitle());
		else if (!AppUtils.isStringEmpty(activity.newsItem.getSummary()))
			activity.titleView.setText(activity.newsItem.getSummary());

		// An empty value clears the date text and hides the whole content scroll.
		if (!AppUtils.isStringEmpty(pair.getValue())) {
			activity.contentScroll.setVisibility(View.VISIBLE);
			activity.dateView.setText(pair.getValue());
		} else {
			activity.dateView.setText("");
			activity.contentScroll.setVisibility(View.GONE);
		}
		// Example: pos 2 with 5 items shows "3/5".
		activity.sourceView.setText(String.valueOf(pos + 1) + "/"
				+ String.valueOf(activity.newsItem.getItems().size()));

		activity.pendingCount = pos;
	}

}
