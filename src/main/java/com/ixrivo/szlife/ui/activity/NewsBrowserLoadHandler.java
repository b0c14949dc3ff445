/*
 * Loads article detail into NewsBrowserActivity. A C0000 reply with non-null info stores the
 * article, hides topLayout, renders it and records the read. A failed request swaps leftLayout for
 * rightLayout and turns topLayout into a retry button.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.model.DetailWrapper;
import com.ixrivo.szlife.json.JsonResponseParser;

import org.apache.http.Header;

class NewsBrowserLoadHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	
	final NewsBrowserActivity activity;
	
	NewsBrowserLoadHandler(NewsBrowserActivity a) {
		activity = a;
	}

	@Override
	public void onSuccess(int responseCode, String body) {
		super.onSuccess(responseCode, body);

		DetailWrapper resp = JsonResponseParser.parseArticleDetail(body);
		if ("C0000".equals(resp.getReturnCode()) && resp.getInfo() != null) {
			activity.newsItem = resp.getInfo();
			activity.topLayout.setVisibility(View.GONE);
			activity.renderNews();
			// The read is recorded only after rendering, with the fixed first argument 11 and the
			// activity's newsId.
			activity.recordNewsRead(11, activity.newsId);
		}

	}

	@Override
	public void onFailure(int responseCode, Header[] headers, Throwable error,
			String responseBody) {
		super.onFailure(responseCode, headers, error, responseBody);
		activity.leftLayout.setVisibility(View.GONE);
		activity.rightLayout.setVisibility(View.VISIBLE);
		// The retry listener keeps this handler so a tap can reach its activity again.
		activity.topLayout.setOnClickListener(new NewsBrowserRetryListener(this));
	}

}
