/*
 * Parses the body with parseNewsDetail and routes it: a C0000 code with a detail stores that
 * detail on the activity and calls renderNews, and any other body goes through onFailure. The
 * error view's click listener swaps the views back and calls loadDetail, so a retry goes through
 * the same request.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.model.NewsDetailResult;
import com.ixrivo.szlife.request.ResponseCallback;

import java.util.Date;

/**
 * The news detail for EventNewInformationActivity: a C0000 reply with detail hides the state
 * overlay and renders; a failure shows the error view, which reloads on a tap.
 */
class NewsDetailCallback extends ResponseCallback {

	final EventNewInformationActivity activity;

	NewsDetailCallback(EventNewInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body, Date date) {
		NewsDetailResult result = JsonResponseParser.parseNewsDetail(body);
		if ("C0000".equals(result.getReturnCode()) && result.getDetail() != null) {
			activity.newsInfo = result.getDetail();
			activity.rootLayout.setVisibility(View.GONE);
			activity.renderNews();
		} else {
			// A bad body reuses the failure path with status 0, which onFailure does not read.
			onFailure(0, body);
		}
	}

	@Override
	public void onFailure(int statusCode, String content) {
		activity.topLayout.setVisibility(View.GONE);
		activity.bottomLayout.setVisibility(View.VISIBLE);
		// Each failure sets a new click listener that replaces the previous one, so repeated
		// failures do not stack retries.
		activity.bottomLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.bottomLayout.setVisibility(View.GONE);
				activity.topLayout.setVisibility(View.VISIBLE);
				activity.loadDetail();
			}
		});
	}
}
