/*
 * Reads and writes app state in the private SharedPreferences file "cache_info": first-launch and
 * guide flags, the selected district and category, user fields, share text and sign-in markers.
 * One instance is created eagerly and handed out by getInstance, which stores the given Context on
 * it. Every getter and setter opens the file through that Context, so getInstance must have been
 * called with a non-null Context before any other method. Each getter returns a fixed default when
 * its key is absent, and each setter writes one key and commits it synchronously.
 */
package com.ixrivo.szlife.model.LocalStore;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 缓存信息首选项设置
 */
public class CachePrefs {

	/**
	 * returns the object of CachePrefs,which it is a singleton.
	 * 
	 * @param context
	 * @return the object of CachePrefs
	 */
	public static CachePrefs getInstance(Context context) {
		// Overwrites the stored Context on every call, so every holder of the instance uses
		// whichever Context was passed last. The file name and mode used below are literals and do
		// not depend on it.
		instance.context = context;
		return instance;
	}

	/**
	 * Null until the first getInstance call; the methods below dereference it directly and would
	 * throw NullPointerException before then.
	 */
	private Context context;
	/**
	 * Created during class initialization, so getInstance never returns null.
	 */
	private static CachePrefs instance = new CachePrefs();

	private CachePrefs() {
	}

	// **********************************
	//
	// Get Methods
	//
	// **********************************

	public int getOldVersionCode() {
		// Android keeps one SharedPreferences object per file name in the process, so reopening
		// "cache_info" in each method reuses it instead of rereading the file. Returns -1 until
		// setOldVersionCode has stored a value.
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		return sharedPreferences.getInt("old_version_code",
				-1);
	}

	public String getUuid() {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		// Null when the key is absent, as for the other string getters here except the district
		// name and the selected category.
		return settings.getString("uuid", null);
	}

	public boolean isFirstLaunch() {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		// Defaults to true, so a fresh install reports a first launch until setFirstLaunch(false)
		// is committed.
		return settings.getBoolean("is_first_launch", true);
	}

	public boolean isAppLogined() {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		// Unlike its neighbours, this key is camel-case. Keys are case-sensitive, so the getter
		// and setAppLogined must spell it identically; a mismatched spelling would always read
		// back the false default.
		return settings.getBoolean("isAppLogined", false);
	}

	public int getCurrentSelectedDistCode() {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		// Defaults to 1. The district code and the district name below are separate keys, so they
		// agree only if callers set both.
		return settings
				.getInt("current_selected_dist_code", 1);
	}

	public String getCurrentSelectedDistName() {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		return settings.getString(
				"current_selected_dist_name", "苏州");
	}

	public String getUserId() {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		return settings.getString("user_id", null);
	}

	public String getUserPhoneNum() {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		return settings.getString("user_phone_num", null);
	}

	public String getCurrentSelectedCategory() {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		// Unlike the other string getters, the default is the four-letter text "null", not a null
		// reference, so an unset category fails a == null test.
		return settings.getString(
				"current_selected_category", "null");
	}

	public String getNick() {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		return settings.getString("nick", null);
	}

	public String getHeadUrl() {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		return settings.getString("head_url", null);
	}

	public String getShareContent() {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		return settings.getString("share_content", null);
	}

	public String getShareUrl() {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		return settings.getString("share_url", null);
	}

	public String getCode() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		return sharedPreferences.getString("code", null);
	}

	public boolean isNeedGuid() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		// Defaults to true until setNeedGuid stores false.
		return sharedPreferences.getBoolean(
				"is_need_guid", true);
	}

	public String getCategoryContent() {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		return settings.getString("category_content", null);
	}

	public boolean isSendedDeviceInfo() {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		return settings.getBoolean(
				"is_sended_device_info", false);
	}

	public boolean isFirstSelectDist() {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		return settings.getBoolean(
				"is_first_select_dist", true);
	}

	public boolean isFirstShowMainGuid() {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		// Defaults to false, while isFirstLaunch and isFirstSelectDist default to true, so a new
		// install starts with different values for these flags.
		return settings.getBoolean(
				"is_first_show_main_guid", false);
	}

	public int getLastAddChanceData() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		// Returns -1 when unset. It is read with getInt, so this key must always be written with
		// putInt; any other stored type makes this call throw ClassCastException.
		return sharedPreferences.getInt(
				"last_add_chance_data", -1);
	}

	public boolean isShareSuccess() {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		return settings.getBoolean("is_share_success", false);
	}
	

	
	// **********************************
	//
	// Set Methods
	//
	// **********************************

	public void setOldVersionCode(int oldVersionCode) {
		// Every setter follows the same steps: open the file, take a fresh Editor, put one key and
		// call commit(). commit() writes the file synchronously on the calling thread before
		// returning, and these setters discard its success flag.
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putInt("old_version_code", oldVersionCode);
		editor.commit();
	}

	public void setUuid(String uuid) {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		// putString with null acts as remove(key), so setUuid(null) makes getUuid return its null
		// default again; the same holds for every string setter here.
		editor.putString("uuid", uuid);
		editor.commit();
	}

	public void setFirstLaunch(boolean firstLaunch) {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("is_first_launch", firstLaunch);
		editor.commit();
	}

	public void setAppLogined(boolean appLogined) {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		// Writes the camel-case key that isAppLogined reads.
		editor.putBoolean("isAppLogined", appLogined);
		editor.commit();
	}

	public void setCurrentSelectedDistCode(int currentSelectedDistCode) {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		// Code and name are committed by separate setters, so changing district takes two writes.
		// If only the first write completes, the stored pair disagrees.
		editor.putInt("current_selected_dist_code",
				currentSelectedDistCode);
		editor.commit();
	}

	public void setCurrentSelectedDistName(String currentSelectedDistName) {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		// Passing null removes the key, so getCurrentSelectedDistName falls back to its built-in
		// city name.
		editor.putString("current_selected_dist_name",
				currentSelectedDistName);
		editor.commit();
	}

	public void setUserId(String userId) {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("user_id", userId);
		editor.commit();
	}

	public void setUserPhoneNum(String userPhoneNum) {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("user_phone_num", userPhoneNum);
		editor.commit();
	}

	public void setCurrentSelectedCategory(String currentSelectedCategory) {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		// Passing null removes the key, after which the getter returns the text "null" again.
		editor.putString("current_selected_category",
				currentSelectedCategory);
		editor.commit();
	}

	public void setNick(String nick) {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("nick", nick);
		editor.commit();
	}

	public void setHeadUrl(String headUrl) {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("head_url", headUrl);
		editor.commit();
	}

	public void setShareContent(String shareContent) {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("share_content", shareContent);
		editor.commit();
	}

	public void setShareUrl(String shareUrl) {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("share_url", shareUrl);
		editor.commit();
	}

	public void setNeedGuid(boolean isNeedGuid) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putBoolean("is_need_guid", isNeedGuid);
		editor.commit();
	}

	public void setCategoryContent(String categoryContent) {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("category_content", categoryContent);
		editor.commit();
	}

	public void setSendedDeviceInfo(boolean flag) {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("is_sended_device_info", flag);
		editor.commit();
	}

	public void setFirstSelectDist(boolean firstSelectDist) {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("is_first_select_dist",
				firstSelectDist);
		editor.commit();
	}

	public void setFirstShowMainGuid(boolean firstShowMainGuid) {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("is_first_show_main_guid",
				firstShowMainGuid);
		editor.commit();
	}

	public void setLastAddChanceData(int lastAddChanceDate) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		// Must stay putInt to match the getInt call in getLastAddChanceData.
		editor.putInt("last_add_chance_data",
				lastAddChanceDate);
		editor.commit();
	}

	public void setShareSuccess(boolean isShareSuccess) {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("is_share_success",
				isShareSuccess);
		editor.commit();
	}
	
	public void setCurDaySigned(boolean isSigned) {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		// Committed separately from setLastSignDate, so writing both takes two independent writes.
		editor.putBoolean("is_curday_signed",
				isSigned);
		editor.commit();
	}
	
	public void setLastSignDate(String signDate) {
		SharedPreferences settings = context.getSharedPreferences(
				"cache_info", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		// Stores whatever string the caller passes; no date format is checked or enforced.
		editor.putString("last_sign_date",
				signDate);
		editor.commit();
	}
	

}
