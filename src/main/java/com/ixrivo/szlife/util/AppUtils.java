/*
 * Static helpers for storage, network state, time formatting and list sorting. ensureAppDirs
 * creates the app's directory tree at the paths held in StoragePaths when external storage is
 * mounted, and with clean=true prunes old files through deleteFilesOlderThan. The sort methods
 * each pass the list to Collections.sort with one of the shared comparator instances below, so
 * sorting happens in place and is stable.
 */
package com.ixrivo.szlife.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppUtils {
	/**
	 * 获取屏幕高度
	 */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Comparator instances created once and reused by every sort call; they are raw types, so the
	 * element types they accept are fixed by their own classes.
	 */
	static Comparator defaultComparator = new DefaultOrderComparator();
	static Comparator nameComparator = new NameComparator();
	static Comparator itemComparator = new ItemComparator();
	static Comparator recordComparator = new RecordComparator();
	static Comparator elementComparator = new ElementComparator();
	static Comparator entryDateComparator = new EntryDateComparator();
	static Comparator integerComparator = new IntegerComparator();
	static Comparator listComparator = new ShareTargetOrderComparator();
	 
	/**
	 * 删除directory目录下的超过timeLimit时间的文件
	 * @param directory目录
	 * @param timeLimit单位毫秒
	 * @return 删除的文件个数
	 */
	public static int deleteFilesOlderThan(File directory, long timeLimit) {
		// Only direct children of directory are checked, and a null from listFiles (not a
		// directory, or an I/O error) yields 0. The count includes every file past the limit,
		// whatever delete() returns.
		int count = 0;
		File[] files = directory.listFiles();
		if (files != null) {
			long nowTime = System.currentTimeMillis();
			for (File file : files) {
				// Age is measured against one now taken before the loop; with timeLimit 0 any file
				// modified strictly before that instant qualifies.
				if (nowTime - file.lastModified() > timeLimit) {
					file.delete();
					count += 1;
				}
			}
		}
		return count;
	}
	
	public static String getTimestamp() {
		Calendar cal = Calendar.getInstance();
		// Builds yyyyMMddHHmmss in the default time zone; MONTH is 0-based, hence the +1, and
		// every unit after the year is padded to two digits.
		return String.valueOf(cal.get(cal.YEAR))
         + getFormattedDateUnit(cal.get(cal.MONTH)+1)
         + getFormattedDateUnit(cal.get(cal.DATE))
         + getFormattedDateUnit(cal.get(cal.HOUR_OF_DAY))
         + getFormattedDateUnit(cal.get(cal.MINUTE))
         + getFormattedDateUnit(cal.get(cal.SECOND));
	}
	
	 private static String getFormattedDateUnit(int dateUnit) {
	      // Pads single digits only: 7 gives "07", 12 gives "12".
	      return dateUnit < 10 ? "0" + dateUnit : "" + dateUnit;
	 }
	 
	public static void sortByDefault(ArrayList list) {
		Collections.sort(list, defaultComparator);
	}
	   
	/**
	 * 
	 * @param clean 是否进行是清理工作  true 是， false 否
	 */
	public static void ensureAppDirs(boolean clean) {
		// Nothing is created when storage is not mounted; mkdirs also creates any missing parents
		// of each directory.
		if (AppUtils.isExternalStorageMounted()) {
			File dir = new File(StoragePaths.rootDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			dir = new File(StoragePaths.cacheDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}else{
				if(clean){
					// 7 days: 7*24*60*60*1000 = 604,800,000 ms, which still fits in an int.
					deleteFilesOlderThan(dir, 7 * 24 * 60 * 60 * 1000);
				}
			}
			dir = new File(StoragePaths.logsDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}else{
				if(clean){
					 // The cast makes the product long from the start: 1000*60*60*24*105 =
					 // 9,072,000,000 ms (105 days), beyond int range.
					 long oneMonth = (long)1000 * 60 * 60 * 24 * 105;
					deleteFilesOlderThan(dir, oneMonth );
				}
			}
			 
			dir = new File(StoragePaths.filesDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}else{
				if(clean){
					// A limit of 0 removes almost every existing file in filesDir on each cleaning
					// run.
					deleteFilesOlderThan(dir, 0);
				}
			}
			dir = new File(StoragePaths.dataDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}
	}
	
	public static boolean isStringEmpty(String str){
		return TextUtils.isEmpty(str);
	}
	
	public static boolean isListEmpty(List list){
		// Null and empty are treated alike.
		if(list==null || list.isEmpty()){
			return true;
		}else{
			return false;
		}
	}
	
	public static void sortByName(ArrayList list) {
		Collections.sort(list, nameComparator);
	}
	
	@SuppressWarnings("unchecked")
	public static void sortByList(List list) {
		Collections.sort(list, listComparator);
	}
	
	public  static boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		// True only when the state equals MEDIA_MOUNTED.
		if (state.equals(Environment.MEDIA_MOUNTED) && !state.equals(Environment.MEDIA_SHARED)) {
			return true;
		}
		return false;
	}
	
	public static boolean isNetworkAvailable(Context context) {
		boolean flag = false;
		ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network gives null and so false; otherwise the result is the active network's
		// isAvailable().
		NetworkInfo info = mgr.getActiveNetworkInfo();
		if (info != null) {
			flag = info.isAvailable();
		}
		return flag;
	}
	
	public  static String getExternalStoragePath() {
		File externalStorage = null;
		if (isExternalStorageMounted()) {
			externalStorage = getExternalStorageDirectory();
		}
		// Null when storage is not mounted, so callers must check before building paths.
		return (externalStorage == null) ? null : externalStorage.toString();
	}
	
	public static void sortItems(ArrayList list) {
		Collections.sort(list, itemComparator);
	}
	
	public static File getExternalStorageDirectory() {
		return Environment.getExternalStorageDirectory();
	}
	
	public static void sortRecords(ArrayList list) {
		Collections.sort(list, recordComparator);
	}
	
	public static String getExternalStorageAbsolutePath() {
		// Unlike getExternalStoragePath, this does not check the mount state first.
		return getExternalStorageDirectory().getAbsolutePath();
	}
	
	public static void sortElements(ArrayList list) {
		Collections.sort(list, elementComparator);
	}
	
	public static void sortByEntryDate(ArrayList list) {
		Collections.sort(list, entryDateComparator);
	}
	
	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
	
	public static void sortByInteger(ArrayList list) {
		Collections.sort(list, integerComparator);
	}
}
