package com.ixrivo.szlife.ui.activity;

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
		sessionData.setLoggedIn(false);
		sessionData.setLoginChecked(false);
		sessionData.setSignedIn(false);
		sessionData.setUserLevel(0);
		sessionData.setCurrentAddress((Address) null);
		sessionData.setBirthday(null);
		sessionData.setAddressList((ArrayList) null);
		sessionData.setLoggedOut(true);
		sessionData.setAutoLogin(false);
		sessionData.setUnreadCount(0);
		sessionData.setPoints(0);
		CachePrefs cachePrefs = CachePrefs.getInstance(activity);
		cachePrefs.setLoggedIn(false);
		cachePrefs.setPhone(null);
		cachePrefs.setUserId(null);
		cachePrefs.setPortrait(null);
		cachePrefs.setAutoLogin(false);
		cachePrefs.setNick(null);
		cachePrefs.setLoginType(-1);
		cachePrefs.setSignedIn(false);
		activity.setResult(123);
		activity.finish();
	}
}
