/*
 * Keeps a login session alive while the user is logged in. A login AppEvent starts a Timer that
 * sends the saved cookie every nine minutes, and a logout AppEvent stops the timer and clears the
 * stored login data. onEvent is the entry point, and startCookieRefresh and stopCookieRefresh
 * share the timer and cookieTask fields, whose null checks allow repeated calls.
 */
package com.ixrivo.szlife.service;

import android.content.Context;

import java.io.IOException;
import java.util.Timer;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import com.ixrivo.szlife.event.AppEvent;
import com.ixrivo.szlife.event.BaseEvent;
import com.ixrivo.szlife.event.BaseEventListener;
import com.ixrivo.szlife.event.EventType;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;

public class LoginSessionManager implements BaseEventListener {
	private CookieRefreshTask cookieTask;
	private AppEvent loginEvent;
	private Timer timer;
	Context context;

	public LoginSessionManager(Context context) {
		this.context = context;
	}

	/**
	 * Sends one blocking GET with the cookie header on the Timer thread. The body is read and
	 * discarded and errors are only printed, so callers get no result.
	 */
	void sendCookie(String cookie) {
		HttpGet request = new HttpGet("http://wap.service.example/jsp/loginResult.jsp");
		request.setHeader("Cookie", cookie);
		HttpClient client = new DefaultHttpClient();
		org.apache.http.HttpResponse response;
		try {
			response = client.execute(request);
			HttpEntity entity = response.getEntity();
			// 读取响应内容，结果不使用
			EntityUtils.toString(entity, "utf-8");
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void clearLoginState() {
		CachePrefs.getInstance(context).setAppLogined(false);
		CachePrefs.getInstance(context).setUserPhoneNum(null);
		CachePrefs.getInstance(context).setUserId(null);
		SessionData.getInstance().setEnabled(false);
		SessionData.getInstance().setVerified(false);
	}

	/**
	 * Clears login state before cancelling, then nulls both fields so the next startCookieRefresh
	 * builds a new Timer; a cancelled Timer cannot be scheduled again.
	 */
	private void stopCookieRefresh() {
		SessionData.getInstance().setVerified(false);
		clearLoginState();
		if (cookieTask != null) {
			cookieTask.cancel();
			cookieTask = null;
		}
		if (timer != null) {
			timer.purge();
			timer.cancel();
			timer = null;
		}
	}

	public void startCookieRefresh() {
		if (timer == null) {
			timer = new Timer();
		}
		if (cookieTask == null) {
			cookieTask = new CookieRefreshTask(this);
			// First run after 1 s, then every 540000 ms (9 minutes).
			timer.schedule(cookieTask, 1 * 1000, 9 * 60 * 1000);
		}
	}

	@Override
	public void onEvent(BaseEvent e) {
		if (e instanceof AppEvent) {
			loginEvent = (AppEvent) e;
			if (loginEvent.getEventType() == EventType.EVENT_TYPE_APP_LOGIN_OFF) {
				stopCookieRefresh();
			} else if (loginEvent.getEventType() == EventType.EVENT_TYPE_APP_LOGIN) {
				startCookieRefresh();
			}
		}
	}
}
