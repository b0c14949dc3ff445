/*
 * Persists user settings in the private SharedPreferences file "app_settings", separate from the
 * "cache_info" file used by CachePrefs. As in CachePrefs, one eagerly built instance takes the
 * caller's Context in getInstance, and every method opens the file through it, so getInstance must
 * run with a non-null Context first. When a key is absent, the boolean switches default to true,
 * the message id to -1 and every long value to 0. For each of three network kinds (Cmnet, Cmwap
 * and Wifi), three separate long values are kept: a Last...Data value, a ...Traffic value and a
 * ...FlowCount value, each read and written on its own.
 */
package com.ixrivo.szlife.model.LocalStore;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 用户首选项配置，包括流量、声音等设置
 */
public class SettingsPrefs {

	/**
	 * returns the object of SettingsPrefs,which it is a singleton.
	 * 
	 * @param context
	 * @return the object
	 */
	public static SettingsPrefs getInstance(Context context) {
		// Replaces the stored Context on each call, so the last caller's Context serves every
		// later read and write.
		instance.context = context;
		return instance;
	}

	/**
	 * Null until getInstance is first called.
	 */
	private Context context;

	/**
	 * Built during class initialization, so getInstance never returns null.
	 */
	private static SettingsPrefs instance = new SettingsPrefs();

	private SettingsPrefs() {
	}

	// **********************************
	//
	// Get Methods
	//
	// **********************************

	public boolean isUseBuiltInBrowser() {
		// Defaults to true; as with the other switches here, an absent key counts as enabled.
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(
				"use_built_in_browser", true);
	}

	public boolean isVoiceSelected() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(
				"voice_selected", true);
	}

	public boolean isVibrateSelected() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(
				"vibrate_selected", true);
	}

	public boolean isReceiveMsgSelected() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(
				"receive_msg_selected", true);
	}

	public String getStartTime() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		// Start and closed times are kept as caller-formatted strings; nothing in this class
		// parses or compares them.
		return sharedPreferences.getString("app_start_time",
				"");
	}

	public String getClosedTime() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		return sharedPreferences.getString("app_closed_time",
				"");
	}

	public int getLastShowMessageId() {
		SharedPreferences settings = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		// Returns -1 until setLastShowMessageId stores an id.
		return settings.getInt("app_last_show_message_id",
				-1);
	}

	public long getLastCmnetData() {
		SharedPreferences settings = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		// The key mixes case (app_LastCmnet_data), and keys are case-sensitive, so this getter and
		// setLastCmnetData must spell it identically. It is read with getLong, so a value stored
		// under this key as an int would make this call throw ClassCastException.
		return settings.getLong("app_LastCmnet_data", 0);
	}

	public long getLastCmwapData() {
		SharedPreferences settings = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		return settings.getLong("app_LastCmwap_data", 0);
	}

	public long getLastWifiData() {
		SharedPreferences settings = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		// Note the lowercase w in app_Lastwifi_data, which must match setLastWifiData exactly.
		return settings.getLong("app_Lastwifi_data", 0);
	}

	public long getCmwapTraffic() {
		SharedPreferences settings = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		return settings.getLong("cmwap_traffic", 0);
	}

	public long getCmnetTraffic() {
		SharedPreferences settings = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		return settings.getLong("cmnet_traffic", 0);
	}

	public long getWifiTraffic() {
		SharedPreferences settings = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		// Wifi_traffic has a capital W, while wifi_flow_count below is all lowercase; each getter
		// must use the same spelling as its setter.
		return settings.getLong("Wifi_traffic", 0);
	}

	public long getCmwapFlowCount() {
		SharedPreferences settings = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		// FlowCount values are stored apart from the Traffic values above, and writing one never
		// updates the other.
		return settings.getLong("cmwap_flow_count", 0);
	}

	public long getCmnetFlowCount() {
		SharedPreferences settings = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		return settings.getLong("cmnet_flow_count", 0);
	}

	public long getWifiFlowCount() {
		SharedPreferences settings = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		return settings.getLong("wifi_flow_count", 0);
	}

	// **********************************
	//
	// Set Methods
	//
	// **********************************

	public void setLastShowMessageId(int lastMsgId) {
		// Each setter opens a fresh Editor, puts one key and calls commit(). commit() writes the
		// file synchronously before returning, and its success flag is discarded.
		SharedPreferences settings = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("app_last_show_message_id", lastMsgId);
		editor.commit();
	}

	public void setStartTime(String startTime) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putString("app_start_time", startTime);
		editor.commit();
	}

	public void setClosedTime(String closedTime) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putString("app_closed_time", closedTime);
		editor.commit();
	}

	public void setLastCmnetData(long hasValue) {
		SharedPreferences settings = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		// Stored with putLong, so the getLong call in getLastCmnetData reads it back.
		editor.putLong("app_LastCmnet_data", hasValue);
		editor.commit();
	}

	public void setLastCmwapData(long totel) {
		SharedPreferences settings = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putLong("app_LastCmwap_data", totel);
		editor.commit();
	}

	public void setLastWifiData(long hasValue) {
		SharedPreferences settings = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putLong("app_Lastwifi_data", hasValue);
		editor.commit();
	}

	public void setCmwapTraffic(long lastCmwap) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		// Writes only the Traffic value; the Last...Data and FlowCount values for Cmwap stay
		// unchanged.
		editor.putLong("cmwap_traffic", lastCmwap);
		editor.commit();
	}

	public void setCmnetTraffic(long lastCmnet) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putLong("cmnet_traffic", lastCmnet);
		editor.commit();
	}

	public void setWifiTraffic(long hasWifi) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putLong("Wifi_traffic", hasWifi);
		editor.commit();
	}

	public void setCmwapFlowCount(long cmwapFlowCount) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		// Overwrites rather than adds. To keep a running total, a caller must read
		// getCmwapFlowCount, add and write back; for example, stored 1000 plus 250 new means
		// passing 1250.
		editor.putLong("cmwap_flow_count",
				cmwapFlowCount);
		editor.commit();
	}

	public void setCmnetFlowCount(long cmnetFlowCount) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putLong("cmnet_flow_count",
				cmnetFlowCount);
		editor.commit();
	}

	public void setWifiFlowCount(long wifiFlowCount) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putLong("wifi_flow_count", wifiFlowCount);
		editor.commit();
	}

	public void setVoiceSelected(boolean voiceSelected) {
		SharedPreferences settings = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		// Switch setters store exactly the boolean given, and an absent key reads back as true.
		editor.putBoolean("voice_selected", voiceSelected);
		editor.commit();
	}

	public void setVibrateSelected(boolean vibrateSelected) {
		SharedPreferences settings = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("vibrate_selected",
				vibrateSelected);
		editor.commit();
	}

	public void setReceiveMsgSelected(boolean reciveMsgSelected) {
		SharedPreferences settings = context.getSharedPreferences(
				"app_settings", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		// Writes the receive_msg_selected key that isReceiveMsgSelected reads.
		editor.putBoolean("receive_msg_selected",
				reciveMsgSelected);
		editor.commit();
	}

}
