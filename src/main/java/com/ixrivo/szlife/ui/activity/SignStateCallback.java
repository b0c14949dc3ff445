/*
 * Handles the reply that BaseActivity.updateSignState requests for today.
 */
package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.SignResult;
import com.loopj.android.http.AsyncHttpResponseHandler;

/** Whether today is signed, as the server says; the screen's sign panel is redrawn on it. */
class SignStateCallback extends AsyncHttpResponseHandler {

	final BaseActivity activity;

	SignStateCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		SignResult result = JsonResponseParser.parseSignResult(content);
		// Only a C0000 reply sets the signed flag and clears the closed flag; any other reply
		// keeps the session's old values.
		if ("C0000".equals(result.getReturnCode())) {
			SessionData.getInstance().setSignedToday(result.isSignFlag());
			SessionData.getInstance().setClosed(false);
		}
		// The panel is redrawn in every case, from whatever the session holds.
		activity.updateRewardView();
	}
}
