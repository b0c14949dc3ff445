/*
 * HTTP handler for a profile-field update on ProfileEditActivity, holding the field type and its
 * new value. A C0000 result applies the value locally and closes the page. C0013 only shows a
 * toast for a nickname change, and other codes show a toast and close only for a sex change. A
 * network failure shows a toast and closes the page for every field.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ixrivo.szlife.model.TitledSummary;
import com.ixrivo.szlife.json.JsonResponseParser;

/**
 * 用户信息更改回调
 * 
 */
class UserInfoUpdateCallback extends AsyncHttpResponseHandler {

	final ProfileEditActivity activity;
	/**
	 * Both values are captured when the request is made and applied only when the response title
	 * equals C0000.
	 */
	private final UserInfoField type;
	private final String newValue;

	UserInfoUpdateCallback(ProfileEditActivity activity, UserInfoField type,
			String newValue) {
		this.activity = activity;
		this.type = type;
		this.newValue = newValue;
	}

	@Override
	public void onSuccess(int statusCode, String result) {
		super.onSuccess(statusCode, result);
		TitledSummary titledSummary = JsonResponseParser.parseMessageResult(result);
		if ("C0000".equals(titledSummary.getTitle())) {
			activity.updateField(type, newValue);
			activity.finish();
		} else if ("C0013".equals(titledSummary.getTitle())) {
			// 昵称重复
			if (type.equals(UserInfoField.NICKNAME)) {
				Toast.makeText(activity, "昵称已被使用", Toast.LENGTH_SHORT).show();
			}
		} else {
			if (type.equals(UserInfoField.SEX)) {
				Toast.makeText(activity, "用户信息更改失败，请稍候再试",
						Toast.LENGTH_SHORT).show();
				activity.finish();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Throwable error, String result) {
		super.onFailure(statusCode, error, result);
		Toast.makeText(activity, "用户信息更改失败，请稍候再试", Toast.LENGTH_SHORT)
				.show();
		activity.finish();
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}
}
