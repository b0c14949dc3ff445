/*
 * Receives the comment-count reply for PictureNewsDetailActivity. The body is parsed as a comment
 * list, and a non-negative total under return code C0000 is stored and shown via
 * updateCommentCount.
 */
package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.model.PagedList;
import com.ixrivo.szlife.json.JsonResponseParser;

import org.apache.http.Header;

class PictureNewsLoadHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	
	final PictureNewsDetailActivity activity;
	
	PictureNewsLoadHandler(PictureNewsDetailActivity a) {
		activity = a;
	}
	
	
	@Override
	public void onSuccess(int responseCode, String body) {
		super.onSuccess(responseCode, body);
		PagedList pg = JsonResponseParser.parseCommentList(body);

		// Otherwise the previous count is kept. Failure adds nothing to the superclass handling,
		// and onFinish does nothing.
		if ("C0000".equals(pg.getReturnCode()) && pg.getTotal() >= 0) {
			activity.commentCount = pg.getTotal();
			activity.updateCommentCount();
		}

	}

	@Override
	public void onFailure(int responseCode, Header[] headers, Throwable error,
			String responseBody) {
		super.onFailure(responseCode, headers, error, responseBody);

	}

	@Override
	public void onFinish() {

	}

}
