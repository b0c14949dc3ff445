package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.model.news.PictureTextValuePair;
import com.ixrivo.szlife.ui.picbrowser.widget.PageChangeListener;
import com.ixrivo.szlife.util.AppUtils;

class PictureNewsPageListener implements PageChangeListener {
	
	final PictureNewsDetailActivity activity;
	
	PictureNewsPageListener(PictureNewsDetailActivity a) {
		activity = a;
	}

	@Override
	public void onPageSelected(int pos) {
		PictureTextValuePair pair = activity.newsItem.getPictures()
				.get(pos);

		// The title falls back from headline to subtitle, short title, then summary. If all are
		// empty, the previous title stays.
		if (!AppUtils.isStringEmpty(activity.newsItem.getHeadline()))
			activity.titleView.setText(activity.newsItem.getHeadline());
		else if (!AppUtils.isStringEmpty(activity.newsItem.getSubTitle()))
			activity.titleView.setText(activity.newsItem.getSubTitle());
		else if (!AppUtils.isStringEmpty(activity.newsItem.getShortTitle()))
			activity.titleView.setText(activity.newsItem.getShortTitle());
		else if (!AppUtils.isStringEmpty(activity.newsItem.getSummary()))
			activity.titleView.setText(activity.newsItem.getSummary());

		// The caption area is hidden when this picture has no text, and its old text is cleared.
		if (!AppUtils.isStringEmpty(pair.getValue())) {
			activity.contentScroll.setVisibility(View.VISIBLE);
			activity.dateView.setText(pair.getValue());
		} else {
			activity.dateView.setText("");
			activity.contentScroll.setVisibility(View.GONE);
		}
		// The counter is 1-based: pos 0 of 5 pictures shows "1/5".
		activity.sourceView.setText(String.valueOf(pos + 1) + "/"
				+ String.valueOf(activity.newsItem.getPictures().size()));

		activity.pendingCount = pos;
	}

}
