/*
 * Handles the result of saving one profile field. The field and value are fixed when the callback
 * is created. The value is written locally through saveUserField only when the parsed summary
 * matches. Otherwise, and on network failure, a toast is shown.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import com.ixrivo.szlife.model.TitledSummary;
import com.ixrivo.szlife.json.JsonResponseParser;

class UserCenterFieldSaveCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final UserCenterActivity activity;

	private final String value;

	private final UserInfoField field;

	UserCenterFieldSaveCallback(UserCenterActivity activity,
			UserInfoField field, String value) {
		super();
		this.activity = activity;
		this.field = field;
		this.value = value;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		super.onSuccess(statusCode, content);
		TitledSummary msg = JsonResponseParser.parseMessageResult(content);
		// The local copy changes only after the server reply is checked, so a failed save leaves
		// the earlier value in place.
		if ("".equals(msg.getSummary())) {
			activity.saveUserField(field, value);

		} else {
			Toast.makeText(activity,  "", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onFailure(int statusCode, Throwable error, String content) {
		super.onFailure(statusCode, error, content);
		Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}
}
