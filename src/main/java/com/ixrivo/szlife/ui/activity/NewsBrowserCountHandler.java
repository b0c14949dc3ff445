/*
 * Receives the comment-count reply for NewsBrowserActivity. The body is parsed as a comment list,
 * and its total is stored on the activity and shown via updateCommentCountText.
 */
package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.model.PagedList;
import com.ixrivo.szlife.json.JsonResponseParser;

import org.apache.http.Header;

class NewsBrowserCountHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	
	final NewsBrowserActivity activity;
	
	NewsBrowserCountHandler(NewsBrowserActivity a) {
		activity = a;
	}

	@Override
	public void onSuccess(int responseCode, String body) {
		super.onSuccess(responseCode, body);
		PagedList pg = JsonResponseParser.parseCommentList(body);

		// Any return code other than C0000, or a negative total, keeps the previous count and
		// leaves the text unchanged.
		if ("C0000".equals(pg.getReturnCode()) && pg.getTotal() >= 0) {
			activity.commentCount = pg.getTotal();
			activity.updateCommentCountText();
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
