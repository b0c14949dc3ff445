package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import com.ixrivo.szlife.model.MessageResult;
import com.ixrivo.szlife.json.JsonResponseParser;

class UserCenterFieldSaveCallback extends com.b.a.a.f {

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
	public void a(int statusCode, String content) {
		super.a(statusCode, content);
		MessageResult msg = JsonResponseParser.parseMessageResult(content);
		if ("".equals(msg.getMessage())) {
			activity.saveUserField(field, value);

		} else {
			Toast.makeText(activity,  "", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void a(int statusCode, Throwable error, String content) {
		super.a(statusCode, error, content);
		Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void c() {
		super.c();
	}
}
