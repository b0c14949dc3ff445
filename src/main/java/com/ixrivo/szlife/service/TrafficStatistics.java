/*
 * Measures this app's network bytes per link type from TrafficStats per-uid counters and keeps
 * running totals in SettingsPrefs. onEvent drives everything: traffic-on and traffic-off take the
 * byte delta since the last snapshot and add it to the cmwap, cmnet or wifi counter chosen by
 * AppConstants.networkType or lastNetworkType. Media events do the same for uid 1013 into
 * in-memory totals. On app end, saveTrafficStats turns the stored counters into per-session
 * figures, saves them with the start and end times and sends handler message 3. Snapshots move
 * forward as each delta is credited, so a byte is added at most once.
 */
package com.ixrivo.szlife.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import com.ixrivo.szlife.event.BaseEvent;
import com.ixrivo.szlife.event.BaseEventListener;
import com.ixrivo.szlife.event.EventType;
import com.ixrivo.szlife.event.StatusListener;
import com.ixrivo.szlife.model.LocalStore.SettingsPrefs;
import com.ixrivo.szlife.util.AppConstants;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.Logger;

public class TrafficStatistics implements BaseEventListener {
	private final String logTag = TrafficStatistics.class.getSimpleName();

	private Logger logger = null;
	private ApplicationInfo appInfo = null;
	private PackageManager packageManager = null;
	private Handler handler;
	private long currentTxBytes = 0;
	private long currentRxBytes = 0;
	/**
	 * Snapshot of this app's counters at the last delta; getTrafficDelta measures from here and
	 * then replaces it.
	 */
	private long lastTxBytes = 0;
	private long lastRxBytes = 0;
	private int uid = -1;
	/**
	 * True from the traffic-on that took the first snapshot until the next traffic-off; decides
	 * whether a traffic-on credits a delta or only takes a snapshot.
	 */
	private boolean trafficStarted = false;
	private SettingsPrefs trafficStore;
	private StatusListener currentEvent;
	private long endWapBytes;// 退出本次运行时抓包数据
	private long endNetBytes;
	private long endWifiBytes;
	private long tempBytes = 0;// 临时存储流量
	private long mediaWapBytes = 0;// 所有多媒体文件下载、点击流量的存储变量
	private long mediaNetBytes = 0;// 每次有新的有关的多媒体事件，该变量都会积累。
	private long mediaWifiBytes = 0;// 当app 退出时计入本次上报的流量。
	/**
	 * uid 1013 snapshot, set at media open or first traffic-on and moved forward by
	 * addMediaTraffic and addLastMediaTraffic.
	 */
	private long lastMediaRxBytes = 0;
	private long lastMediaTxBytes = 0;
	/**
	 * Latest uid 1013 readings stored by getMediaTrafficDelta; the add methods copy them into the
	 * snapshot, so getMediaTrafficDelta must run first.
	 */
	private long currentMediaTxBytes = 0;
	private long currentMediaRxBytes = 0;
	private Context context;
	public TrafficStatistics(Context context,Handler handler) {
		this.context = context;
		this.handler = handler;
		packageManager = this.context.getPackageManager();
		logger = Logger.getInstance();
		trafficStore = SettingsPrefs.getInstance(context);
		// A failed lookup is only printed, and uid stays -1.
		try {
			uid = loadUid();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	private void sendMessage(int type) {
		Message msg = new Message();
		msg.what = type;
		handler.sendMessage(msg);
		
	}

	/**
	 * Looks up this package's ApplicationInfo, keeps it in appInfo and returns its uid.
	 */
	public int loadUid() throws PackageManager.NameNotFoundException {
		appInfo = packageManager.getApplicationInfo(context.getPackageName(),
				0);
		return appInfo != null ? appInfo.uid : -1;
	}

	@SuppressLint("NewApi")
	public long getTxBytes(int uid) {
		return TrafficStats.getUidTxBytes(uid);
	}

	/**
	 * Adds a delta to the stored counter for the current networkType: 1 cmwap, 2 cmnet, 3 wifi,
	 * and nothing for any other value such as 0. Example: networkType 3, a stored wifi count of
	 * 1000 and a delta of 250 store 1250.
	 */
	public void addAppTraffic(long trafficDelta) {
		switch (AppConstants.networkType) {
		case 1:
			tempBytes = trafficStore.getCmwapFlowCount();
			tempBytes = tempBytes + trafficDelta;
			trafficStore.setCmwapFlowCount(tempBytes);
			logger.verbose(logTag, "addAppTraffic  TYPE_WAP");
			break;
		case 2:
			tempBytes = trafficStore.getCmnetFlowCount();
			tempBytes = tempBytes + trafficDelta;
			trafficStore.setCmnetFlowCount(tempBytes);
			logger.verbose(logTag, "addAppTraffic  TYPE_NET");
			break;
		case 3:
			tempBytes = trafficStore.getWifiFlowCount();
			tempBytes = tempBytes + trafficDelta;
			trafficStore.setWifiFlowCount(tempBytes);
			logger.verbose(logTag, "addAppTraffic  TYPE_WIFI");
			break;
		}

	}

	@Override
	public void onEvent(BaseEvent e) {
		if (!(e instanceof StatusListener)) {
			return;
		}
		currentEvent = (StatusListener) e;
		// On a traffic-on after an earlier one, the bytes since the snapshot were used on the
		// previous link, so they are credited by lastNetworkType, which is then updated.
		if (currentEvent.getEventType() == EventType.EVENT_TYPE_TRAFFIC_ON) {
			if (trafficStarted) {
				addLastAppTraffic(getTrafficDelta());
				if (AppConstants.mediaTrafficEnabled) {
					addLastMediaTraffic(getMediaTrafficDelta());
				}
				AppConstants.lastNetworkType = AppConstants.networkType;
			} else {
				// The first traffic-on only takes snapshots, because there is no baseline to
				// measure from.
				lastRxBytes = getRxBytes(uid);
				logger.verbose(logTag, "lastRxBytes= " + lastRxBytes);
				lastTxBytes = getTxBytes(uid);
				logger.verbose(logTag, "lastTxBytes= " + lastTxBytes);
				trafficStarted = true;
				if (AppConstants.mediaTrafficEnabled) {
					lastMediaTxBytes = getTxBytes(1013);
					lastMediaRxBytes = getRxBytes(1013);
				}
			}
		} else if (currentEvent.getEventType() == EventType.EVENT_TYPE_TRAFFIC_OFF) {
			// Traffic-off credits by the current networkType and clears trafficStarted, so the
			// next traffic-on starts a new baseline.
			if (trafficStarted) {
				addAppTraffic(getTrafficDelta());
				if (AppConstants.mediaTrafficEnabled) {
					addMediaTraffic(getMediaTrafficDelta());
				}
				trafficStarted = false;
			} else {
				logger.verbose(logTag, "\u4e4b\u524d\u672a\u5f00\u542fmobile\u65e0\u9700\u7edf\u8ba1");
			}
		} else if (currentEvent.getEventType() == EventType.EVENT_TYPE_APP_MEDIA_OPEN) {
			// Media open resets the uid 1013 baseline, so that media close counts only bytes used
			// after the open.
			lastMediaRxBytes = getRxBytes(1013);
			lastMediaTxBytes = getTxBytes(1013);
			logger.verbose(logTag, "lastMediaTxBytes  = " + lastMediaTxBytes);
			logger.verbose(logTag, "lastMediaRxBytes  = " + lastMediaRxBytes);
			logger.verbose(logTag, "receive    BaseEventType.EVENT_TYPE_APP_MEDIA_OPEN");
		} else if (currentEvent.getEventType() == EventType.EVENT_TYPE_APP_MEDIA_CLOSED) {
			addMediaTraffic(getMediaTrafficDelta());
		} else if (currentEvent.getEventType() == EventType.EVENT_TYPE_APP_START) {
			// Stored in AppConstants so saveTrafficStats can save it with the session totals.
			AppConstants.appStartTime = AppUtils.getTimestamp();
			logger.verbose(logTag, "TrafficStatistics  app start");
			logger.verbose(logTag, "TrafficStatistics appStartTime  ="
					+ AppConstants.appStartTime);
		} else if (currentEvent.getEventType() == EventType.EVENT_TYPE_APP_END) {
			AppConstants.appClosedTime = AppUtils.getTimestamp();
			logger.verbose(logTag, "TrafficStatistics appClosedTime  ="
					+ AppConstants.appClosedTime);
			if (AppConstants.mediaTrafficEnabled) {
				// Media tracking is switched off before the last media delta is added, so later
				// traffic events skip media until mediaTrafficEnabled is set again.
				AppConstants.mediaTrafficEnabled = false;
				addMediaTraffic(getMediaTrafficDelta());
			}
			logger.verbose(logTag, "EVENT_TYPE_APP   closed");
			saveTrafficStats();
		}
	}

	@SuppressLint("NewApi")
	public long getRxBytes(int uid) {
		return TrafficStats.getUidRxBytes(uid);
	}

	/**
	 * Adds the last app delta by networkType, then reports each link as its stored counter minus
	 * the value saved at the previous report, plus its media total. Example: wifi counter 5000,
	 * last wifi data 3000 and media wifi 200 give traffic_wifi 2200.
	 */
	public void saveTrafficStats() {
		addAppTraffic(getTrafficDelta());
		endWifiBytes = trafficStore.getWifiFlowCount();
		endWapBytes = trafficStore.getCmwapFlowCount();
		endNetBytes = trafficStore.getCmnetFlowCount();
		logger.verbose(logTag, "endWifiBytes =" + endWifiBytes);
		logger.verbose(logTag, "endWapBytes =" + endWapBytes);
		logger.verbose(logTag, "endNetBytes =" + endNetBytes);
		long dataWapBytes = endWapBytes - trafficStore.getLastCmwapData();
		long dataNetBytes = endNetBytes - trafficStore.getLastCmnetData();
		long dataWifiBytes = endWifiBytes - trafficStore.getLastWifiData();
		logger.verbose(logTag, "getLastCmwapTrafficData = "
				+ trafficStore.getLastCmwapData());
		logger.verbose(logTag, "getLastCmnetTrafficData = "
				+ trafficStore.getLastCmnetData());
		logger.verbose(logTag, "getLastwifiTrafficData = "
				+ trafficStore.getLastWifiData());
		logger.verbose(logTag, "mediaWapbytes = " + mediaWapBytes);
		logger.verbose(logTag, "mediaWifbytes = " + mediaWifiBytes);
		logger.verbose(logTag, "mediaNetbytes = " + mediaNetBytes);
		long traffic_wap = dataWapBytes + mediaWapBytes;// 数据流量+多媒体流量
		long traffic_net = dataNetBytes + mediaNetBytes;
		long traffic_wifi = dataWifiBytes + mediaWifiBytes;
		long totalbytes = traffic_wap + traffic_net + traffic_wifi;
		// Only a positive sum is saved; otherwise the baselines and media totals stay, and their
		// bytes roll into the next report.
		if (totalbytes > 0) {
			// Clearing the media totals and moving the baselines to the current counters makes the
			// next report count only new bytes.
			mediaWapBytes = 0;
			mediaNetBytes = 0;
			mediaWifiBytes = 0;
			trafficStore.setLastCmnetData(endNetBytes);
			trafficStore.setLastCmwapData(endWapBytes);
			trafficStore.setLastWifiData(endWifiBytes);
			trafficStore.setStartTime(AppConstants.appStartTime);
			trafficStore.setClosedTime(AppConstants.appClosedTime);
			trafficStore.setCmnetTraffic(traffic_net);
			trafficStore.setCmwapTraffic(traffic_wap);
			trafficStore.setWifiTraffic(traffic_wifi);
			logger.verbose(logTag, " AppStatistics       appStartTime = "
					+ trafficStore.getStartTime() + "   appClosedTime = "
					+ trafficStore.getClosedTime() + "   wapBytes ="
					+ trafficStore.getCmwapTraffic() + "   netBytes ="
					+ trafficStore.getCmnetTraffic() + "   wifiBytes ="
					+ trafficStore.getWifiTraffic());
			sendMessage(3);
		} else {
			logger.verbose(logTag, "\u6d41\u91cf\u4e3a0   \u672c\u6b21\u4f7f\u7528 \u88ab\u5ffd\u7565\u3002\u3002\u3002");
		}
	}
	/**
	 * Same as addAppTraffic but keyed by lastNetworkType, for bytes used on the link that was
	 * active before the latest change.
	 */
	public void addLastAppTraffic(long trafficDelta) {
		switch (AppConstants.lastNetworkType) {
		case 1:
			tempBytes = trafficStore.getCmwapFlowCount();
			tempBytes = tempBytes + trafficDelta;
			trafficStore.setCmwapFlowCount(tempBytes);
			logger.verbose(logTag, "addLastAppTraffic  TYPE_WAP");
			break;
		case 2:
			tempBytes = trafficStore.getCmnetFlowCount();
			tempBytes = tempBytes + trafficDelta;
			trafficStore.setCmnetFlowCount(tempBytes);
			logger.verbose(logTag, "addLastAppTraffic  TYPE_NET");
			break;
		case 3:
			tempBytes = trafficStore.getWifiFlowCount();
			tempBytes = tempBytes + trafficDelta;
			trafficStore.setWifiFlowCount(tempBytes);
			logger.verbose(logTag, "addLastAppTraffic  TYPE_WIFI");
			break;
		}

	}

	/**
	 * Returns received plus sent bytes since the previous snapshot and then replaces that
	 * snapshot. Example: rx 1000 to 1600 and tx 200 to 260 give 660, and a second call right after
	 * returns about 0.
	 */
	public long getTrafficDelta() {
		currentRxBytes = getRxBytes(uid);
		currentTxBytes = getTxBytes(uid);
		long delta = (currentRxBytes - lastRxBytes)
				+ (currentTxBytes - lastTxBytes);
		lastRxBytes = currentRxBytes;
		lastTxBytes = currentTxBytes;
		logger.verbose(logTag, "add \u6570\u636e\u6d41\u91cf" + delta);
		return delta;
	}

	/**
	 * Adds a media delta to the in-memory total for networkType and moves the media snapshot to
	 * the values read by the latest getMediaTrafficDelta; the totals stay in fields until
	 * saveTrafficStats folds them into a saved report.
	 */
	public void addMediaTraffic(long trafficDelta) {
		switch (AppConstants.networkType) {
		case 1:
			mediaWapBytes = mediaWapBytes + trafficDelta;
			break;
		case 2:
			mediaNetBytes = mediaNetBytes + trafficDelta;
			break;
		case 3:
			mediaWifiBytes = mediaWifiBytes + trafficDelta;
			break;
		}
		lastMediaRxBytes = currentMediaRxBytes;
		lastMediaTxBytes = currentMediaTxBytes;
		logger.verbose(logTag, "mediaWapbytes = " + mediaWapBytes);
		logger.verbose(logTag, "mediaNetbytes = " + mediaNetBytes);
		logger.verbose(logTag, "mediaWifbytes = " + mediaWifiBytes);
	}

	/**
	 * Reads the uid 1013 counters into the current fields and returns their change from the media
	 * snapshot without moving it; the add methods move it.
	 */
	public long getMediaTrafficDelta() {
		currentMediaTxBytes = getTxBytes(1013);
		currentMediaRxBytes = getRxBytes(1013);
		Logger.getInstance().verbose(logTag,
				"lastMediaTxBytes  = " + lastMediaTxBytes);
		Logger.getInstance().verbose(logTag,
				"lastMediaRxBytes  = " + lastMediaRxBytes);
		Logger.getInstance().verbose(logTag,
				"currentMediaTxBytes  = " + currentMediaTxBytes);
		Logger.getInstance().verbose(logTag,
				"currentMediaRxBytes  = " + currentMediaRxBytes);
		long delta = (currentMediaRxBytes - lastMediaRxBytes)
				+ (currentMediaTxBytes - lastMediaTxBytes);
		logger.verbose(logTag, "add meida \u6570\u636e\u6d41\u91cf" + delta);
		return delta;
	}

	/**
	 * Media counterpart of addLastAppTraffic, keyed by lastNetworkType.
	 */
	public void addLastMediaTraffic(long trafficDelta) {
		switch (AppConstants.lastNetworkType) {
		case 1:
			mediaWapBytes = mediaWapBytes + trafficDelta;
			break;
		case 2:
			mediaNetBytes = mediaNetBytes + trafficDelta;
			break;
		case 3:
			mediaWifiBytes = mediaWifiBytes + trafficDelta;
			break;
		}
		lastMediaRxBytes = currentMediaRxBytes;
		lastMediaTxBytes = currentMediaTxBytes;
		logger.verbose(logTag, "mediaWapbytes = " + mediaWapBytes);
		logger.verbose(logTag, "mediaNetbytes = " + mediaNetBytes);
		logger.verbose(logTag, "mediaWifbytes = " + mediaWifiBytes);
	}

}
