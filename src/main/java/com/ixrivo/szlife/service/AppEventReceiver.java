/*
 * Turns system and app broadcasts into state changes on the owning BaseInformationPushService and
 * events dispatched through its networkMonitor. A connectivity change first sets
 * AppConstants.networkType and then dispatches a traffic-on or traffic-off StatusListener, so
 * listeners that read networkType see the new value. App start and exit switch
 * AppConstants.isAppRunning and push state, a push-detail click reports a trace and drops the
 * pending item, and the login broadcasts dispatch AppEvent objects. The receiver writes the
 * service's eventType, statusListener and requestListener fields directly, so after each broadcast
 * they hold the event just dispatched.
 */
package com.ixrivo.szlife.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;

import com.ixrivo.szlife.event.AppEvent;
import com.ixrivo.szlife.event.EventType;
import com.ixrivo.szlife.event.StatusListener;
import com.ixrivo.szlife.model.PushMessage;
import com.ixrivo.szlife.model.PushMessageItem;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.util.AppConstants;

public class AppEventReceiver extends BroadcastReceiver {
	/**
	 * Mobile network state from the latest connectivity broadcast; null when the device reports no
	 * mobile network info.
	 */
	private NetworkInfo.State lastTrafficState = null;
	/**
	 * Service whose fields and methods every branch reads and writes; lastTrafficState is the
	 * receiver's only other state.
	 */
	final BaseInformationPushService mService;

	public AppEventReceiver(BaseInformationPushService service) {
		mService = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Actions are tested in order and at most one branch runs; an action matching none is
		// ignored.
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			mService.logger.verbose(mService.logTag, "\u7f51\u7edc\u72b6\u6001\u4ee5\u6539\u53d8");
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo[] networkInfo = connectivityManager
					.getAllNetworkInfo();
			NetworkInfo mobNetInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// Recorded before the connected check so the branch below can tell whether the
			// connected link is mobile data.
			lastTrafficState = mobNetInfo != null ? mobNetInfo.getState() : null;
			mService.logger.verbose(mService.logTag, "mobNetInfo.getExtraInfo();"
					+ (mobNetInfo != null ? mobNetInfo.getExtraInfo() : null));
			// When connected, networkType becomes 1 for extra info "cmwap", 2 for "cmnet" or for
			// no extra info, and 3 in every other case; for example, Wi-Fi up with mobile
			// DISCONNECTED fails the CONNECTED test and gives 3.
			if (mService.isNetworkConnected(networkInfo)) {
				mService.sendMessageWhat(3);
				mService.eventType = EventType.EVENT_TYPE_TRAFFIC_ON;
				mService.statusListener = new StatusListener(mService.eventType);
				if (lastTrafficState != null
						&& NetworkInfo.State.CONNECTED == lastTrafficState) {
					TelephonyManager tm = (TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE);
					String imsi = tm.getSimOperator();
					// Only the two listed operator codes get the extra-info check; any other code
					// is classed as 3.
					if (imsi.length() > 0
							&& (imsi.equals("46000") || imsi.equals("46002"))) {
						// A connected mobile link with no extra info is counted as 2, the same as
						// "cmnet".
						if (mobNetInfo.getExtraInfo() != null) {
							if (mobNetInfo.getExtraInfo().equals("cmwap")) {
								AppConstants.networkType = 1;
							} else if (mobNetInfo.getExtraInfo().equals("cmnet")) {
								AppConstants.networkType = 2;
							} else {
								mService.logger.verbose(mService.logTag,
										" NetState is wifi...");
								AppConstants.networkType = 3;
							}
						} else {
							AppConstants.networkType = 2;
						}
					} else {
						mService.logger.verbose(mService.logTag,
								" NetState is wifi...");
						AppConstants.networkType = 3;
					}
				} else {
					mService.logger.verbose(mService.logTag,
							" NetState is wifi...");
					AppConstants.networkType = 3;
				}
				mService.logger.verbose(mService.logTag,
						" BaseEventType.EVENT_TYPE_TRAFFIC_ON;");
				// networkType is set before this dispatch so listeners that read it credit bytes
				// to the new link type.
				mService.networkMonitor.dispatch(mService.statusListener);
			} else {
				// 0 marks no connection for later readers of networkType.
				AppConstants.networkType = 0;
				mService.eventType = EventType.EVENT_TYPE_TRAFFIC_OFF;
				mService.statusListener = new StatusListener(mService.eventType);
				mService.logger.verbose(mService.logTag,
						" BaseEventType.EVENT_TYPE_TRAFFIC_OFF;");
				mService.networkMonitor.dispatch(mService.statusListener);
			}
		} else if (intent.getAction().equals(Intent.ACTION_SHUTDOWN)) {
			// Shutdown resets the stats, dispatches traffic-off and marks the app as not running,
			// in that order.
			mService.resetTrafficStats();
			mService.eventType = EventType.EVENT_TYPE_TRAFFIC_OFF;
			mService.statusListener = new StatusListener(mService.eventType);
			mService.networkMonitor.dispatch(mService.statusListener);
			AppConstants.isAppRunning = false;
		} else if (intent.getAction().equals(
				"com.ixrivo.szlife.broadcast.app.start")) {
			// Drops any queued message 1 so that it is not handled after the app has started.
			if (mService.handler
					.hasMessages(1)) {
				mService.handler
						.removeMessages(1);
			}
			AppConstants.isAppRunning = true;
			mService.logger.verbose(mService.logTag, "app start ");
			mService.eventType = EventType.EVENT_TYPE_APP_START;
			mService.statusListener = new StatusListener(mService.eventType);
			mService.networkMonitor.dispatch(mService.statusListener);
			mService.sendMessageWhat(3);
			
			// setPushOn is skipped when push is already enabled.
			if (!mService.pushEnabled) {
				mService.setPushOn();
			}
		} else if (intent.getAction().equals(
				"com.ixrivo.szlife.broadcast.app.exit")) {
			AppConstants.isAppRunning = false;
			mService.eventType = EventType.EVENT_TYPE_APP_END;
			mService.statusListener = new StatusListener(mService.eventType);
			mService.networkMonitor.dispatch(mService.statusListener);
			SessionData.getInstance().onAppExit();
			// On exit, push is turned off only when it is on and the user has not chosen to keep
			// receiving messages.
			if (mService.pushEnabled
					&& !mService.pushSettings.isReceiveMsgSelected()) {
				mService.setPushOff();
			}
		} else if (intent.getAction().equals(
				"com.ixrivo.szlife.broadcast.showPushMessage.detail")) {
			mService.logger.verbose(mService.logTag, " show  PushMessageDetail");
			// instanceof also rejects a missing extra, because null is no instance, so such a
			// broadcast does nothing.
			if (intent.getSerializableExtra("push_message") instanceof PushMessage) {
				PushMessage pushMessage = ((PushMessage) intent
						.getSerializableExtra("push_message"));
				int pushId = pushMessage.getPushId();
				// Stays null when the message has no config version and is passed to the trace as
				// null.
				String pushConfigVersion = null;
				if (pushMessage.getConfigVersion() != null) {
					pushConfigVersion = pushMessage.getConfigVersion();
				}
				String pushState = "\u70b9\u51fb\u63a8\u9001\u6d88\u606f:" + pushMessage.getPushId();
				// Reports the click as trace type 4 with the push id; no response callback is
				// passed.
				HttpClient2.post(
						"http://wap.service.example/shWordPowerConfig/newClientV1.req",
						ApiRequests.buildTrace(mService, 4, pushId,
								pushConfigVersion, pushState), null);
				// 点击了报文后要在未读报文列表里面删除掉这个item
				for (int i = 0; i < mService.pendingRecords.size(); i++) {
					if (((PushMessageItem) mService.pendingRecords.get(i)).getMessageKey()
							.equals(pushMessage.getMessageKey())) {
						// Only the first item with the same message key is removed; break ends the
						// loop right after the removal, so the shifted indices are never read.
						mService.pendingRecords.remove(i);
						break;
					}
				}
				mService.showPushMessage(pushMessage);
			}

		} else if (intent.getAction().equals(
				"com.ixrivo.szlife.broadcast.KeepLogin.detail")) {
			mService.eventType = EventType.EVENT_TYPE_APP_LOGIN;
			// Login events go out as an AppEvent in requestListener, which is separate from the
			// StatusListener field used for traffic and app lifecycle.
			mService.requestListener = new AppEvent(mService.eventType);
			mService.networkMonitor.dispatch(mService.requestListener);
		}else if (intent.getAction().equals(
				"com.ixrivo.szlife.broadcast.keppLoginOff.detail")) {
			mService.eventType = EventType.EVENT_TYPE_APP_LOGIN_OFF;
			mService.requestListener = new AppEvent(mService.eventType);
			CookieManager cookieManager = CookieManager.getInstance();
			// Cookies are removed before the logout event is dispatched, so its listeners run with
			// no WebView cookies left.
			cookieManager.removeAllCookie();
			mService.networkMonitor.dispatch(mService.requestListener);
		}
	}
}
