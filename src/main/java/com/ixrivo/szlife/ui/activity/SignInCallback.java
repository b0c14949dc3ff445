/*
 * Handles the reply to a sign-in request from UserSignInActivity; onFinish dismisses the shared
 * wait dialog.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.model.Notice;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.ui.view.WaitDialogManager;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * The sign-in reply: signed now (the coins it gave are kept) or already today both mark today
 * signed and redraw the month; anything else, or no reply, says it failed.
 */
class SignInCallback extends AsyncHttpResponseHandler {

	final UserSignInActivity activity;

	SignInCallback(UserSignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		Notice result = JsonResponseParser.parseCoinResult(content);
		// The result code is read from the Notice's title: C0000 is a new sign-in and T0007 means
		// already signed today, and both set the session's signed flag.
		if ("C0000".equals(result.getTitle()) || "T0007".equals(result.getTitle())) {
			if ("C0000".equals(result.getTitle())) {
				// Only a new sign-in stores the score from the reply.
				SessionData.getInstance().setSignInScore(result.getScore());
			} else {
				Toast.makeText(activity, "您今日已签到过", Toast.LENGTH_SHORT).show();
			}
			SessionData.getInstance().setSignedToday(true);
			// The month shown is reloaded as OTHER rather than INIT, with the adapter's year and
			// month strings parsed to ints.
			activity.requestSignInData(SignInType.OTHER, Integer.parseInt(activity.signInAdapter.getYear()),
					Integer.parseInt(activity.signInAdapter.getMonth()));
		} else {
			Toast.makeText(activity, "签到失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Toast.makeText(activity, "签到失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinish() {
		WaitDialogManager.getInstance().dismiss();
	}
}
