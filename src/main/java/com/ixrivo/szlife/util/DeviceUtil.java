/*
 * Reports device, build and app identity values, reading the process-wide SessionData singleton
 * first and falling back to Android system services or the PackageManager. The IMEI, IMSI, MAC and
 * UUID lookups write what they find back to SessionData, so later calls can skip the system query.
 * getUuid also persists its value through CachePrefs.
 */
package com.ixrivo.szlife.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;

import java.util.UUID;

public class DeviceUtil
{

	public static int getScreenHeight(Context context)
	{
		// A nonzero session screen height overrides the display height.
		return (SessionData.getInstance().getScreenHeight() != 0) ? SessionData.getInstance().getScreenHeight() : context
				.getResources()
				.getDisplayMetrics().heightPixels;
	}

	public static String getModel()
	{
		return Build.MODEL;
	}

	public static int getScreenWidth(Context context)
	{
		// A nonzero session screen width overrides the display width.
		return (SessionData.getInstance().getScreenWidth() != 0) ? SessionData.getInstance().getScreenWidth() : context
				.getResources()
				.getDisplayMetrics().widthPixels;
	}

	public static String getManufacturer()
	{
		return Build.MANUFACTURER;
	}

	public static String getOsVersion()
	{
		return Build.VERSION.RELEASE;
	}

	public static String getImei(Context context)
	{
		String imei;
		if (SessionData.getInstance().getImei() != null)
		{
			imei = SessionData.getInstance().getImei();
		} else
		{
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// The result is stored even when null; because the check above tests for null, a null
			// IMEI is queried again on every call.
			imei = tm.getDeviceId();
			SessionData.getInstance().setImei(imei);
		}
		return imei;
	}

	public static int getSdkVersion()
	{
		return Build.VERSION.SDK_INT;
	}

	public static String getImsi(Context context)
	{
		String imsi;
		if (SessionData.getInstance().getImsi() != null)
		{
			imsi = SessionData.getInstance().getImsi();
		} else
		{
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = tm.getSubscriberId();
			// Only a non-null IMSI is cached, so a device without one queries TelephonyManager on
			// each call and gets null.
			if (imsi != null)
			{
				SessionData.getInstance().setImsi(imsi);
			}

		}
		return imsi;
	}

	public static String getMacAddress(Context context)
	{
		String macAddress;
		if (SessionData.getInstance().getMac() != null)
		{
			macAddress = SessionData.getInstance().getMac();
		} else
		{
			WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
			if (wifiInfo.getMacAddress() != null)
			{
				macAddress = wifiInfo.getMacAddress();
				SessionData.getInstance().setMac(macAddress);
			} else
			{
				// An unreported MAC gives an empty string instead of null and is not cached, so
				// the next call asks WifiManager again.
				macAddress = "";
			}

		}
		return macAddress;
	}

	public static String getPackageName(Context context)
	{
		return context.getPackageName();
	}

	public static String getVersionName(Context context)
	{
		PackageManager manager = context.getPackageManager();
		// Stays an empty string if the package lookup fails.
		String version = "";
		try
		{
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			version = info.versionName;
		} catch (NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return version;
	}

	public static int getVersionCode(Context context)
	{
		PackageManager manager = context.getPackageManager();
		// Stays 0 if the package lookup fails.
		int versionCode = 0;
		try
		{
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return versionCode;
	}

	public static String getUuid(Context context)
	{
		String uuid = "";
		if (SessionData.getInstance().getUuid() != null)
		{
			uuid = SessionData.getInstance().getUuid();
		} else
		{

			// A random UUID is made only when CachePrefs holds none, and it is stored there; the
			// stored value is then copied into SessionData and returned, so both places hold the
			// same string.
			if (CachePrefs.getInstance(context).getUuid() == null)
			{
				UUID uuidStr = UUID.randomUUID();
				CachePrefs.getInstance(context).setUuid(uuidStr.toString());
			}
			SessionData.getInstance().setUuid(CachePrefs.getInstance(context).getUuid());
			uuid = CachePrefs.getInstance(context).getUuid();
		}
		return uuid;
	}

	public static String getChannel(Context context)
	{
		String channel;
		// A session channel value wins. Otherwise the "Channel" meta-data is used, or "none" when
		// the package or key is missing.
		if (SessionData.getInstance().getChannel() != null)
		{
			channel = SessionData.getInstance().getChannel();
		} else
		{
			channel = "none";
			ApplicationInfo appInfo;
			try
			{
				appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA);
			} catch (NameNotFoundException e)
			{
				return channel;
			}
			// getString also gives null when the meta-data value is not a String, which likewise
			// ends as "none".
			channel = appInfo.metaData.getString("Channel");
			if (channel == null)
			{
				channel = "none";
			}
		}
		return channel;
	}
}
