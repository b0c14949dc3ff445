/*
 * Logs the user out when clicked. It clears the session fields in SessionData and the login,
 * identity and sign-in values in CachePrefs. It then sends a broadcast and returns result code 123
 * to the calling activity before closing.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import com.ixrivo.szlife.model.Address;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;

class UserCenterLogoutListener implements View.OnClickListener {

	final UserCenterActivity activity;

	UserCenterLogoutListener(UserCenterActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		SessionData sessionData = SessionData.getInstance();
		// The in-memory session and the stored preferences are both cleared, so neither the
		// current run nor a restart still sees the user as logged in.
		sessionData.setEnabled(false);
		sessionData.setVerified(false);
		sessionData.setAddress((Address) null);
		sessionData.setBirthday(null);
		sessionData.setAddressList((ArrayList) null);
		sessionData.setLastIndex(0);
		CachePrefs cachePrefs = CachePrefs.getInstance(activity);
		cachePrefs.setAppLogined(false);
		cachePrefs.setUserPhoneNum(null);
		cachePrefs.setUserId(null);
		cachePrefs.setHeadUrl(null);
		cachePrefs.setNick(null);
		cachePrefs.setCurDaySigned(false);
		//退出登录发广播通知保活服务停止
		activity.sendBroadcast(new Intent("com.ixrivo.szlife.broadcast.keppLoginOff.detail"));
		// The result has to be set before finish() for the caller to receive it.
		activity.setResult(123);
		activity.finish();
	}
}
