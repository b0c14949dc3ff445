/*
 * Configures Universal Image Loader at startup and installs CrashHandler as the default
 * uncaught-exception handler. On a crash CrashHandler calls collectDeviceInfo, which fills the
 * shared deviceInfo map with version data and Build fields, and then saveCrashLog, which writes
 * that map followed by the stack trace to a log file under external storage. Only
 * collectDeviceInfo fills the map, so a log written without it has no device lines.
 */
package com.ixrivo.szlife;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ixrivo.szlife.util.DateUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Application类：初始化图片加载器，并提供收集设备信息、保存错误日志到本地的方法
 */
public class SzLifeApplication extends Application {

	/** 错误日志保存目录 */
	private static final String logDir = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/SzLife/log/";
	/** 错误日志文件名 */
	private static final String logFileName = DateUtil.getNowDateTime() + ".log";
	/** 设备信息 */
	private Map deviceInfo = new HashMap();
	/** log标记 */
	private String logTag = Thread.UncaughtExceptionHandler.class
			.getSimpleName();

	public static void initImageLoader(Context context) {
		File cache = com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(context);
		// The disk cache lives in the library's cache directory with MD5-named files and is
		// limited to 50 × 1024 × 1024 = 52,428,800 bytes and 200 files; LIFO processes the most
		// recently queued image tasks first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(4)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
				.diskCache(new UnlimitedDiskCache(cache))
				.diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileCount(200)
				.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
		com.nostra13.universalimageloader.utils.L.writeLogs(false);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());
		// crashHandler is set by its field initializer when the object is built, so it is not null
		// here.
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
	}

	/**
	 * 收集设备参数信息
	 * 
	 * @param ctx
	 */
	final void collectDeviceInfo(Context ctx) {
		try {
			// 版本号
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A missing version name is stored as the text null.
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(logTag, "an error occured when collect package info", e);
		}
		// Every declared field of Build is read by reflection with no target object; each field
		// has its own try, so a read or toString that throws is logged and the loop moves on.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				// Field names are the keys, so a second collection overwrites earlier values.
				deviceInfo.put(field.getName(), field.get(null).toString());
				Log.d(logTag, field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				Log.e(logTag, "an error occured when collect crash info", e);
			}
		}
	}

	/**
	 * 保存错误日志到本地
	 * 
	 * @param ex
	 */
	protected void saveCrashLog(Throwable ex) {
		StringBuffer sb = new StringBuffer();
		// Writes one key=value line per entry, in HashMap order, which has no fixed sequence.
		for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) deviceInfo
				.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}

		PrintStream printStream = null;
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			printStream = new PrintStream(baos);
			// The stack trace is printed into memory and appended after the device lines.
			ex.printStackTrace(printStream);
			byte[] data = baos.toByteArray();
			sb.append(new String(data));
		} catch (Exception ex1) {
			ex1.printStackTrace();
			sb = null;
		} finally {
			try {
				if (printStream != null)
					printStream.close();
				if (baos != null)
					baos.close();
			} catch (Exception ex1) {
				ex1.printStackTrace();
			}
		}

		File path = new File(logDir);
		if (!path.exists()) {
			path.mkdirs();
		}
		// logFileName is fixed once when the class loads, so every crash in the same process goes
		// to one file, and the stream below opens it in append mode to keep earlier logs.
		File logFile = new File(path, logFileName);

		try {
			FileOutputStream fileOutputStream = new FileOutputStream(
					logFile, true);
			// getBytes encodes with the platform default charset.
			fileOutputStream.write(sb.toString().getBytes());
			fileOutputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	Thread.UncaughtExceptionHandler crashHandler = new CrashHandler(this);
}
