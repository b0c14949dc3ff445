/*
 * A single shared Logger whose verbose, debug, info and error methods each forward the tag, the
 * matching android.util.Log priority and the message to one synchronized static printLog. printLog
 * returns early on an empty message.
 */
package com.ixrivo.szlife.util;

import android.util.Log;

import java.io.File;

public class Logger {
	/*
	 * 存放所有需要缓存在磁盘的日志文件的目录
	 */
	public static final String logDir = StoragePaths.logsDir + File.separator
			+ "log";
	private static Logger instance = new Logger();

	private Logger() {

	}

	public static Logger getInstance() {
		return instance;
	}

	private static synchronized void printLog(String TAG, int priority,
			String msg) {
		if (AppUtils.isStringEmpty(msg))
			return;
	}

	// 详细消息
	public void verbose(String TAG, String msg) {
		printLog(TAG, Log.VERBOSE, msg);
	}

	// 调试消息
	public void debug(String TAG, String msg) {
		printLog(TAG, Log.DEBUG, msg);
	}

	// 信息消息
	public void info(String TAG, String msg) {
		printLog(TAG, Log.INFO, msg);
	}

	// 错误消息
	public void error(String TAG, String msg) {
		printLog(TAG, Log.ERROR, msg);
	}

}
