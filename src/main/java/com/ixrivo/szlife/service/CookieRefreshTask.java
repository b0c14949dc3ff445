/*
 * Timer task that reads the cookie saved under "cookie" in the "data_pref" preferences and sends
 * it through LoginSessionManager.sendCookie on each run.
 */
package com.ixrivo.szlife.service;

import java.util.TimerTask;

import com.ixrivo.szlife.util.PrefsHelper;

public class CookieRefreshTask extends TimerTask {

	final LoginSessionManager mService;

	public CookieRefreshTask(LoginSessionManager service) {
		mService = service;
	}

	@Override
	public void run() {
		String savedCookie = PrefsHelper.getString2(mService.context,
				"data_pref", "cookie");
		mService.sendCookie(savedCookie);
	}

}
