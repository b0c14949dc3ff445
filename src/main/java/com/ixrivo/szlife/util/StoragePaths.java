/*
 * Derives the app's external storage folders from one dot-prefixed root folder.
 */
package com.ixrivo.szlife.util;

import java.io.File;

public class StoragePaths {

	/*
	 * 手机存放根目录，使用SD路径
	 */
	public static String rootDir = AppUtils.getExternalStorageAbsolutePath()
			+ File.separator + "."
			+ "139life";
	/*
	 * 存放缓存在磁盘上的临时文件
	 */
	public static String cacheDir = rootDir + File.separator + "cache";

	/*
	 * 存放所有需要缓存在磁盘上的日志文件
	 */
	public static String logsDir = rootDir + File.separator + "logs";

	/**
	 * Each path is computed once when the class loads, and the fields are not final, so changing
	 * rootDir later does not update the others.
	 */
	public static String filesDir = rootDir + File.separator + "files";

	public static String dataDir = rootDir + File.separator + "data";

	public static String signEntryName = "sign_entry";
}
