/*
 * Long-lived background service that periodically fetches push messages, posts them as
 * notifications, and opens their targets. onCreate registers AppEventReceiver for connectivity,
 * shutdown and app broadcasts, and adds LoginSessionManager and TrafficStatistics to
 * NetworkMonitor. It then calls setPushOn, which schedules ConnectionCheckTask on a Timer every
 * pushIntervalMs. PushMessageHandler, held as handler, receives message ids from sendMessageWhat,
 * and PushResponseCallback receives the reply to requestPushConfig. showPushNotifications records
 * every notification id in pendingRecords so that onDestroy can cancel them. onDestroy tears down
 * the timer and receiver, clears AppConstants.pushServiceRunning and starts the service again.
 */
package com.ixrivo.szlife.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.webkit.CookieSyncManager;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.event.AppEvent;
import com.ixrivo.szlife.event.EventType;
import com.ixrivo.szlife.event.NetworkMonitor;
import com.ixrivo.szlife.event.StatusListener;
import com.ixrivo.szlife.model.PushMessage;
import com.ixrivo.szlife.model.PushMessageItem;
import com.ixrivo.szlife.model.PushType;
import com.ixrivo.szlife.model.LocalStore.SettingsPrefs;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.ui.activity.BrowserActivity;
import com.ixrivo.szlife.ui.activity.EventCenterDetailActivity;
import com.ixrivo.szlife.ui.activity.EventInformationActivity;
import com.ixrivo.szlife.util.AppConstants;
import com.ixrivo.szlife.util.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

public class BaseInformationPushService extends Service {
	final String logTag = BaseInformationPushService.class.getSimpleName();

	/**
	 * Set in onCreate. The traffic methods below dereference it, so they must not run before
	 * onCreate.
	 */
	SettingsPrefs pushSettings;

	String pushText;

	/**
	 * Must be non-null and hold PushMessage elements before showPushNotifications runs, because
	 * each element is cast to PushMessage there.
	 */
	ArrayList pushMessages;

	static int pushCounter = 1;

	Handler handler;

	/**
	 * 1,800,000 ms, which is 30 minutes between ConnectionCheckTask runs after the first run at
	 * one second.
	 */
	private final int pushIntervalMs;

	private Timer timer;

	private ConnectionCheckTask refreshTask;

	private Notification notification;

	private NotificationManager notificationManager;
	private AppEventReceiver receiver;

	NetworkMonitor networkMonitor;
	
	boolean pushEnabled;
	/**
	 * Overwritten with a fresh random id for each notification, so it holds only the latest one;
	 * pendingRecords keeps all of them.
	 */
	private int lastNotificationId;

	EventType eventType; // 事件通知类型

	StatusListener statusListener;
	
	Logger logger;

	private LoginSessionManager trafficHelper;

	/**
	 * Created in onCreate. Holds one PushMessageItem per posted notification so that onDestroy can
	 * cancel each one by id.
	 */
	List pendingRecords;

	int retryCount = 3;
	AppEvent requestListener;

	private Random random;

	/**
	 * Runs before onCreate, so handler exists from construction. logger, pushSettings and
	 * pendingRecords stay null until onCreate.
	 */
	public BaseInformationPushService() {
		random = new Random();
		pushIntervalMs = 1800000;
		timer = null;
		receiver = null;
		networkMonitor = null;
		pushEnabled = false;
		lastNotificationId = -1;
		eventType = EventType.EVENT_TYPE_NONE;
		statusListener = null;
		requestListener = null;
		trafficHelper = null;
		logger = null;
		retryCount = 3;
		handler = new PushMessageHandler(this);
	}

	void showPushMessage(PushMessage message) {
		logger.verbose(logTag, " \n mShowPushMessage   getActivityId    "
				+ message.getActivityId());
		logger.verbose(logTag, " \n mShowPushMessage  getContent    "
				+ message.getContent());
		logger.verbose(logTag, "\n mShowPushMessage   getId    " + message.getId());
		logger.verbose(logTag, "\n mShowPushMessage   getOutLink    "
				+ message.getOutLink());
		logger.verbose(logTag, "\n mShowPushMessage    getTitle    "
				+ message.getTitle());
		logger.verbose(logTag, "\n  mShowPushMessage   PushType:"
				+ message.getPushType());
		Intent intent = new Intent();
		// ACTIVITY and NEWS types open an in-app screen keyed by activityId, and every other type
		// treats getOutLink as a URL. FLAG_ACTIVITY_NEW_TASK is required because the activity is
		// started from a Service context.
		if (message.getPushType() == PushType.ACTIVITY) {
			intent.setClass(this, EventCenterDetailActivity.class);
			intent.putExtra("activityId", message.getActivityId());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else if (message.getPushType() == PushType.NEWS) {
			intent.setClass(this, EventInformationActivity.class);
			intent.putExtra("activityId", message.getActivityId());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			String url = message.getOutLink();
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				url = "http://" + url;
			}
			
			// The URL object is built only as a validity test. A MalformedURLException ends the
			// method without opening anything.
			try {
				URL checkValid = new URL(url);
			} catch (MalformedURLException e) {
				return;
			}

			// The user setting chooses between the in-app BrowserActivity and an ACTION_VIEW
			// intent resolved by the system. BrowserActivity also gets a flag saying whether the
			// message type was CLIENT.
			if( SettingsPrefs.getInstance(getApplicationContext()).isUseBuiltInBrowser() ) {
				 intent.setClass(this, BrowserActivity.class);
				 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				 Bundle bundle = new Bundle();
				 bundle.putString("url", url);
				 bundle.putBoolean( "is_client_activity", message.getPushType() ==  PushType.CLIENT);
				 intent.putExtras(bundle);			
				 startActivity(intent);
				} else {
					Uri uri = Uri.parse(url);
					Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
					intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    startActivity(intent2);
				}
		}
	}

	/**
	 * Hands a bare message id to handler, so processing moves onto the thread whose looper the
	 * handler was built on.
	 */
	final void sendMessageWhat(int msgId) {
		Message message = new Message();
		message.what = msgId;
		handler.sendMessage(message);
	}

	/**
	 * Posts the request built by ApiRequests.buildPushMessages. The reply passes through
	 * CachedJsonCallback into PushResponseCallback, which holds this service.
	 */
	final void requestPushConfig() {
		String url = "http://wap.service.example/shWordPowerConfig/newClientV1.req";
		HttpClient2.post(url, ApiRequests.buildPushMessages(this),
				new CachedJsonCallback(this, null, null,
						new PushResponseCallback(this)));
	}

	/**
	 * True only when an active network exists and reports itself available. No active network
	 * yields false.
	 */
	final boolean isNetworkAvailable() {
		ConnectivityManager connectivitymanager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
		if (networkinfo != null && networkinfo.isAvailable()) {
			return true;
		}
		return false;
	}

	final void showPushNotifications() {
		Logger.getInstance().verbose(logTag, "showPushMessageNotification");
		for (int i = 0; i < pushMessages.size(); i++) {
			PushMessage pushMessage = (PushMessage) pushMessages.get(i);
			Intent intent = new Intent();
			// Tapping the notification fires this action, which is one of the actions
			// AppEventReceiver is registered for in onCreate. The message travels with it as
			// push_message.
			intent.setAction("com.ixrivo.szlife.broadcast.showPushMessage.detail");
			Bundle bundle = new Bundle();
			bundle.putSerializable("push_message", pushMessage);
			intent.putExtras(bundle);

			// A random request code for each message keeps the PendingIntents distinct. Without
			// it, FLAG_UPDATE_CURRENT would overwrite an earlier notification's extras with a
			// later message.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(
					getApplicationContext(), random.nextInt(), intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
					.bigText(pushMessage.getContent());
			Notification notification = new NotificationCompat.Builder(
					getApplicationContext())
					.setSmallIcon(R.drawable.alert)
					.setContentTitle(pushMessage.getTitle())
					.setContentText(pushMessage.getContent())
					.setTicker(pushMessage.getTitle())
					.setWhen(System.currentTimeMillis())
					.setContentIntent(pendingIntent)
					.setStyle(bigTextStyle).setAutoCancel(true).build();
			// Vibration and sound are added to the defaults according to the current
			// SettingsPrefs, read afresh for each message.
			if( SettingsPrefs.getInstance(getApplicationContext()).isVibrateSelected() )
			{
				notification.defaults |= Notification.DEFAULT_VIBRATE;
			}

			if( SettingsPrefs.getInstance(getApplicationContext()).isVoiceSelected() )
			{
				notification.defaults |= Notification.DEFAULT_SOUND;// 声音默认
			}
			// Each notification gets a new random id, so messages normally stack rather than
			// replace one another. The id is saved in pendingRecords for later cancellation.
			lastNotificationId = random.nextInt();
			pendingRecords.add(new PushMessageItem(pushMessage.getTitle(),
					lastNotificationId));

			notificationManager.notify(lastNotificationId, notification);			
			String detailsStr = "接收到推送消息:" + pushMessage.getId();

			String url = "http://wap.service.example/shWordPowerConfig/newClientV1.req";
			// After posting, a trace request carrying the message id is sent with no callback, so
			// its outcome is never examined.
			HttpClient2.post(url, ApiRequests.buildTrace(this, 6,
					pushMessage.getId(), null, detailsStr), null);
		}
	}

	public void setPushOff() {
		// Cancels the task and the timer and nulls both, so setPushOn builds new ones. A cancelled
		// Timer or TimerTask cannot be scheduled again.
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
		if (timer != null) {
			timer.purge();
			timer.cancel();
			timer = null;
		}

		pushEnabled = false;
		logger.verbose(logTag, "setInformationPushOff");
	}

	/**
	 * Returns true at the first entry in CONNECTED state. A null array, or one with no connected
	 * entry, gives false. Individual entries must not be null.
	 */
	public boolean isNetworkConnected(NetworkInfo sInfo[]) {
		boolean flag = false;
		if (sInfo != null) {
			for (int i = 0; i < sInfo.length; i++) {
				if (sInfo[i].getState() == android.net.NetworkInfo.State.CONNECTED) {
					Logger.getInstance()
							.info("NetWorkState", "Availabel");
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	public void setPushOn() {
		if (timer == null)
			timer = new Timer();

		if (refreshTask == null)
			refreshTask = new ConnectionCheckTask(this);
		
		logger.verbose(logTag, "setInformationPushOn");
		
		// Must not run again while push is on, because scheduling the same TimerTask twice throws
		// IllegalStateException. onCreate guards against this with pushEnabled.
		timer.schedule(refreshTask, 1000, pushIntervalMs);

		pushEnabled =  true;
	}

	/**
	 * Zeroes the three pending traffic counters, so needSendTraffic returns false until new
	 * traffic is stored.
	 */
	public void clearTrafficStats() {
		pushSettings.setCmnetTraffic(0);
		pushSettings.setCmwapTraffic(0);
		pushSettings.setWifiTraffic(0);
		logger.verbose(logTag, "清空需要发送的统计数据");
	}

	/**
	 * Resets the stored last readings and flow counts for cmnet, cmwap and wifi to zero. The
	 * pending counters cleared by clearTrafficStats are left untouched.
	 */
	public void resetTrafficStats() {
		pushSettings.setLastCmnetData(0);
		pushSettings.setLastCmwapData(0);
		pushSettings.setLastWifiData(0);
		pushSettings.setCmnetFlowCount(0);
		pushSettings.setCmwapFlowCount(0);
		pushSettings.setWifiFlowCount(0);
	}

	/**
	 * Sums the three pending counters. Any positive total, such as 0 + 0 + 512, means there is
	 * data to send.
	 */
	public boolean needSendTraffic() {
		boolean result = false;

		long nTraffic = pushSettings.getCmnetTraffic()
				+ pushSettings.getCmwapTraffic() + pushSettings.getWifiTraffic();
		if (nTraffic > 0) {
			result = true;
			logger.verbose(logTag, "checkIsNeedSendTrafficData    true ");
		} else {
			logger.verbose(logTag, "checkIsNeedSendTrafficData    false ");
		}

		return result;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		AppConstants.pushServiceRunning  =  true;
		// 添加广播过滤器到接收器
		if (receiver == null) {
			// One receiver covers connectivity changes, shutdown, app start and exit, notification
			// taps and the keep-login actions. It is unregistered in onDestroy.
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			filter.addAction(Intent.ACTION_SHUTDOWN);
			filter.addAction("com.ixrivo.szlife.broadcast.app.start");
			filter.addAction("com.ixrivo.szlife.broadcast.app.exit");
			filter.addAction("com.ixrivo.szlife.broadcast.showPushMessage.detail");
			filter.addAction("com.ixrivo.szlife.broadcast.KeepLogin.detail");
			filter.addAction("com.ixrivo.szlife.broadcast.keppLoginOff.detail");

			receiver = new AppEventReceiver(this);
			registerReceiver(receiver, filter);
		}

		// Starts CookieSyncManager so that web cookies are synced to storage in the background.
		CookieSyncManager.createInstance(this).startSync();
		pushSettings = SettingsPrefs.getInstance(this);
		logger = Logger.getInstance();
		pendingRecords = new ArrayList();

		// Both helpers listen on the shared NetworkMonitor. TrafficStatistics also gets handler so
		// it can post messages back to this service.
		networkMonitor = NetworkMonitor.getInstance();
		trafficHelper = new LoginSessionManager(this);
		TrafficStatistics trafficStatistics = new TrafficStatistics(this,
				handler);
		networkMonitor.addListener(trafficStatistics);
		networkMonitor.addListener(trafficHelper);

		// notification初始化
		pushSettings = SettingsPrefs.getInstance(this);
		// notificationManager must be set before showPushNotifications or onDestroy uses it.
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = R.drawable.notify;

		logger = Logger.getInstance();	
		// Push starts when either AppConstants.autoStartPush or the user's receive-messages
		// setting is on. pushEnabled stops the timer from being scheduled twice.
		if ( (AppConstants.autoStartPush || pushSettings.isReceiveMsgSelected())
				&& (!pushEnabled)) {
			setPushOn();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// refreshTask is cancelled only when timer is non-null, which relies on setPushOn and
		// setPushOff always setting and clearing the two as a pair.
		if (timer != null) {
			refreshTask.cancel();
			timer.purge();
			timer.cancel();
			timer = null;
		}

		if (receiver != null) {
			unregisterReceiver(receiver);
		}

		// Cancels every notification this instance posted, using the ids saved in pendingRecords.
		if (pendingRecords != null) {
			for (int i = 0; i < pendingRecords.size(); i++) {

				notificationManager
						.cancel(((PushMessageItem) pendingRecords.get(i)).getNotificationId());
			}
		}
		AppConstants.pushServiceRunning  =  false;
		
		// After teardown the service starts itself again, so a stop leads to a fresh instance
		// whose onCreate repeats the whole setup.
		Intent intent  =  new Intent();
		intent.setClass(this, BaseInformationPushService.class);
		this.startService(intent);
	}

}
