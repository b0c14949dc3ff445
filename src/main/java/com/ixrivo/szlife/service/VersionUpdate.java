/*
 * Android Service that checks for a new app version, asks the user through system-alert dialogs,
 * downloads the APK with resume support, and reports progress to an UpdateHandler through message
 * codes. onStartCommand registers an UpdateBroadcastReceiver for the OTA actions and then checks
 * for an update if AppConstants.isNeedStartUpdate was set; otherwise it stops itself. downloadApk
 * writes into a ".temp" file that is kept between runs and renamed to the final APK only when its
 * size matches the server's. The isChecking and isDownloading flags, the progress fields and the
 * static AppConstants flags are shared with the threads, listeners and handler, and onDestroy
 * resets them all.
 */
package com.ixrivo.szlife.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.VersionInfo;
import com.ixrivo.szlife.model.LocalStore.SettingsPrefs;
import com.ixrivo.szlife.util.AppConstants;
import com.ixrivo.szlife.util.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @ClassName: VersionUpdate
 * @Description: 应用程序的更新
 * 
 */
public class VersionUpdate extends Service {

	/*
	 * 是否正在下载
	 */

	boolean isDownloading = false;

	int retryCount = 3;
	NotificationManager notificationManager;
	String channelName;
	/**
	 * 本地保存的 版本更新文件名
	 */
	private String apkFileName = null;
	/**
	 * 本地保存的 安装包完整路径
	 */
	String apkFilePath = null;

	/**
	 * 用于断点续传的tempapk文件名
	 */
	private String tempFilePath = null;

	/**
	 * Registered once in onStartCommand and unregistered in onDestroy, and the null checks in both
	 * places keep those two calls paired.
	 */
	private UpdateBroadcastReceiver downloadReceiver = null;

	/**
	 * 通知栏
	 */
	Notification checkUpdateNotification;
	/**
	 * 通知id
	 */
	int notificationId = -1;

	/**
	 * 通知栏显示ui
	 */
	RemoteViews remoteViews = null;

	/**
	 * 通知栏点击跳转 升级
	 */
	private Intent updateIntent = null;

	/**
	 * 通知栏点击跳转 升级服务
	 */
	private PendingIntent updatePendingIntent = null;

	/**
	 * The download loop sets this to 1 on every pass.
	 */
	static int downloadProgressFlag = 1;

	/**
	 * Becomes true only after the temp file has been renamed to the final APK path.
	 */
	boolean downloadComplete = false;

	/**
	 * 检查更新线程
	 */
	CheckUpdateThread checkUpdateThread = null;

	/**
	 * Read by checkUpdate together with isDownloading so a second check or a download in progress
	 * is not started over.
	 */
	boolean isChecking = false;
	/**
	 * 下载百分比 0-100
	 */
	int downloadProgress = 0;

	SettingsPrefs dbHelper = null;

	private DownloadThread downloadThread = null;
	/**
	 * 状态栏
	 */
	Notification progressNotification = null;

	Notification completeNotification = null;

	Logger logger;
	String tag = VersionUpdate.class.getSimpleName();

	/**
	 * 更新 信息 类
	 */
	VersionInfo versionInfo = null;

	/**
	 * Created when the field is initialised, so it is tied to the looper of the thread that
	 * constructs the service. It receives 2 for progress and completion and 3 when the APK already
	 * exists.
	 */
	private Handler handler = new UpdateHandler(this);


	@Override
	public IBinder onBind(Intent intent) {

		// Binding is not supported; the service is only started and stopped.
		return null;
	}

	@Override
	public void onCreate() {

		super.onCreate();

		logger = Logger.getInstance();
		logger.verbose(tag, "  VersionUpdate  oncreate service   启动 。");

		// Marked true on creation and set back to false in onDestroy.
		AppConstants.isUpdateServiceRunning = true;
		dbHelper = SettingsPrefs.getInstance(this);

		// 设置通知栏
		this.notificationId = 1523;
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		progressNotification = new Notification();
		progressNotification.icon = R.drawable.logo;

		remoteViews = new RemoteViews(getPackageName(),
				R.layout.notification_main);
		updateIntent = new Intent(this, VersionUpdate.class);
		// Tapping the notification starts this service again, which goes through onStartCommand
		// once more.
		updatePendingIntent = PendingIntent.getService(this, 0, updateIntent, 0);

	}

	@Override
	public void onDestroy() {
		Logger.getInstance().verbose(tag, "Version Update onDestroy");

		// Clearing isDownloading makes the download loop in downloadApk leave after its current
		// read. An interrupt alone does not end a blocking stream read.
		if (this.downloadThread != null) {
			if (this.isDownloading) {
				logger.verbose(tag, "closed DownloadThread");
				this.isDownloading = false;
			}
			downloadThread.interrupt();
			downloadThread = null;
		}
		if (checkUpdateThread != null) {
			logger.verbose(tag, "closed   checkUpdateThread");
			checkUpdateThread.interrupt();
			checkUpdateThread = null;
		}
		// These global flags are reset so the next start of the service does not see a download or
		// update as still running.
		AppConstants.isDownloadRunning = false;

		Logger.getInstance().verbose(tag,
				"GlobalVariable.isUpdateServicerun ="
						+ AppConstants.isUpdateServiceRunning);
		AppConstants.isUpdateServiceRunning = false;
		AppConstants.isUpdateRunning = false;
		if (this.notificationId != -1) {
			logger.verbose(tag, "remove  notification");
			notificationManager.cancel(notificationId);
		}

		if (downloadReceiver != null) {
			unregisterReceiver(downloadReceiver);
			downloadReceiver = null;
		}
		AppConstants.isUpdateReceiverActive = false;
		logger.verbose(tag, "OnDestory");
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// onStartCommand runs on every startService call, so the receiver is registered only on
		// the first one.
		if (downloadReceiver == null) {
			IntentFilter filter = new IntentFilter();

			filter.addAction("com.ixrivo.szlife.broadcast.OTA.start");
			filter.addAction("com.ixrivo.szlife.broadcast.OTA.Download");
			filter.addAction("com.ixrivo.szlife.broadcast.OTA.DownloadCancel");
			filter.addAction("com.ixrivo.szlife.broadcast.OTA.installapk");
			logger.verbose(tag, "onStartCommand registerReceiver..");
			downloadReceiver = new UpdateBroadcastReceiver(this);
			registerReceiver(downloadReceiver, filter);
		}

		logger.verbose(tag, "  VersionUpdate    onStartCommand onStart...");
		logger.verbose(tag,
				"  VersionUpdate   GlobalVariable.isNeedStartUpdate = "
						+ AppConstants.isNeedStartUpdate);
		// The request flag is used up before checking. A later start with no new request then
		// stops the service instead of checking again.
		if (AppConstants.isNeedStartUpdate) {

			AppConstants.isNeedStartUpdate = false;

			checkUpdate();
		} else {
			stopUpdateService();

		}

		return super.onStartCommand(intent, Service.START_NOT_STICKY, startId);
	}

	/**
	 * 发送异步更新ui信息
	 * 
	 * @param messgaeWhat
	 */
	final void sendHandlerMessage(int messgaeWhat) {

		// The message is queued and handled later on the handler's looper, so the caller never
		// runs UI code directly.
		Message msg = new Message();
		msg.what = messgaeWhat;
		handler.sendMessage(msg);

	}

	/**
	 * 获得当前版本
	 */
	private String getCurrentVersionName() {
		PackageManager manager = this.getPackageManager();

		PackageInfo info;
		// Returns an empty string when the package cannot be found.
		String versionName = "";
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
			versionName = info.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 提醒升级的windows 视窗
	 */
	final void showUpdateDialog() {
		// When there is no version information, nothing is shown and the service stops.
		if (versionInfo == null) {
			AppConstants.isNeedStartUpdate = false;
			stopUpdateService();
		} else {
			Dialog dialog = null;
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
					.setTitle(
							getResources().getString(R.string.app_name)
									+ "升级提醒")
					.setIcon(getResources().getDrawable(R.drawable.iphone))
					.setMessage(
							"当前版本：V" + getCurrentVersionName() + "\n" + "最新版本："
									+ "V" + versionInfo.getVersionName() + "\n"
									+ "更新内容： " + "\n"
									+ versionInfo.getUpdateContent())
					.setPositiveButton("立即更新",
							new StorageCheckClickListener(this))
					.setNegativeButton("以后再说", new DismissClickListener(this));
			dialog = builder.create();
			// A Service has no activity window, so the dialog needs the system-alert window type
			// to be shown from here. On Android this needs the SYSTEM_ALERT_WINDOW permission.
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			dialog.show();
			dialog.setOnKeyListener(new BackKeyListener(this));
		}
	}

	/**
	 * 取消下载 视窗
	 */
	final void showCancelDownloadDialog() {

		// Answering yes goes to CancelUpdateClickListener and no goes to NoOpClickListener. Key
		// presses are handled by NoOpKeyListener.
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(
						getResources().getString(R.string.app_name) + "升级提醒")
				.setIcon(getResources().getDrawable(R.drawable.iphone))
				.setMessage("是否取消下载？")
				.setPositiveButton("是", new CancelUpdateClickListener(this))
				.setNegativeButton("否", new NoOpClickListener(this));

		dialog = builder.create();
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();
		dialog.setOnKeyListener(new NoOpKeyListener(this));
	}

	/**
	 * 判断当前网络是否可用
	 * 
	 * @return 判断网络是否可用
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active.
		if (info == null) {
			return false;
		} else {
			if (info.isAvailable()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @Title: checkUpdate
	 * @Description: 检查更新事件
	 */
	public void checkUpdate() {

		// A check starts only when the network is available and neither a check nor a download is
		// in progress. The inner test repeats the outer isChecking condition.
		if (isNetworkAvailable() && !isChecking && !isDownloading) {
			if (!isChecking) {
				checkUpdateThread = new CheckUpdateThread(this);
				checkUpdateThread.start();
				logger.verbose(tag, "mcheckUpdateThread.start()");
			}
			logger.verbose(
					tag,
					"isEthConnected() && !Constants.isNotificationsendCancel&&!ischecking&&!downloadThread_run");
		} else {
			// When a check or download is still running the service is kept alive; otherwise it
			// stops.
			if (this.isDownloading || this.isChecking) {
				logger.verbose(tag, "downloadThread_run||ischecking");

			} else {
				stopUpdateService();
			}
		}
	}

	/**
	 * @param filePath
	 *            交互服务器地址
	 * @param fileName
	 *            本地保存目录
	 * @throws IOException
	 */
	public void downloadApk(String filePath, String fileName)
			throws IOException {

		// Set at the start of a download and cleared after a successful rename or in onDestroy.
		AppConstants.isDownloadRunning = true;

		HttpURLConnection conn = null;
		InputStream is = null;

		// The name is the app name followed by the version name. It is joined straight onto
		// fileName, so fileName must end with a path separator.
		this.apkFileName = getResources().getString(R.string.app_name)
				+ this.versionInfo.getVersionName();
		apkFilePath = fileName + apkFileName;
		// If the final APK is already present, nothing is downloaded and the handler gets message
		// 3.
		if (!new File(apkFilePath).exists()) {

			tempFilePath = apkFilePath + ".temp";
			// 检查文件大小
			File tempdownFile = new File(tempFilePath);
			// A missing temp file reports length 0, so the download starts from the beginning.
			long file_len = (int) tempdownFile.length();

			// 续传时回退64KB重新下载
			long file_len_ondisk;
			// The resume point backs off 64 KB (65536 bytes) from the end of the temp file.
			// Example: a 200000-byte temp file resumes at 134464, while a file of 65536 bytes or
			// less restarts at 0.
			if (file_len > 64 * 1024) {
				file_len_ondisk = file_len - 64 * 1024;
			} else {
				file_len_ondisk = 0;
			}
			// Range：表示请求某个实体的一部分
			// Range:bytes=0-499 表示第 0-499 字节范围的内容
			String property = "bytes=" + String.valueOf(file_len_ondisk) + "-";
			URL url = new URL(filePath);
			long file_len_onserver = 0;

			double temp = 0;
			Logger.getInstance().verbose(tag,
					"run download file   " + apkFileName);

			try {
				// This first connection has no Range header and is used only to read the total
				// length. getContentLength gives -1 when the length is unknown. Any failure
				// disconnects and becomes a RuntimeException.
				conn = (HttpURLConnection) url.openConnection();
				file_len_onserver = conn.getContentLength();
				Logger.getInstance().verbose(tag,
						"下载文件总长度 = " + file_len_onserver);
				Logger.getInstance().verbose(tag, "本地文件长度 = " + file_len_ondisk);
			} catch (Exception e) {
				Logger.getInstance().error(tag, "conn error    " + e.toString());
				if (conn != null) {
					conn.disconnect();
				}
				throw new RuntimeException("line 352");
			}

			// The ranged request is made only when the resume point is below the server length. It
			// opens a new connection with RANGE set to, for example, "bytes=134464-" and 10-second
			// connect and read timeouts.
			if (file_len_ondisk < file_len_onserver) {
				conn.disconnect();
				long file_len_remaining;
				try {

					conn = (HttpURLConnection) url.openConnection();
					// User-Agent：发送请求的代理的类型
					conn.setRequestProperty("User-Agent", "NetFox");
					conn.setRequestProperty("RANGE", property);
					// 设置请求超时为10秒
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000); // 设置从HttpConn中读取Inputstream的超时时间
					is = conn.getInputStream();
					// 读取服务器上剩余长度
					file_len_remaining = conn.getContentLength();
					Logger.getInstance().verbose(tag,
							"服务器上剩余长度 = " + file_len_remaining);

				} catch (Exception e) {
					Logger.getInstance().error(tag,
							"conn error    " + e.toString());
					if (conn != null) {
						conn.disconnect();
					}

					if (is != null) {
						is.close();
						is = null;
					}
					throw new RuntimeException("HttpURLConnection error");
				}
				if (file_len_remaining < 0) {
					Logger.getInstance().error(
							tag,
							"conn file_len_onserver  error    ="
									+ file_len_remaining);
					conn.disconnect();
					is.close();

					Intent intent = new Intent();
					intent.setAction("com.ixrivo.szlife.broadcast.OTA.downloadFailure");
					sendBroadcast(intent);
					stopUpdateService();
				}

				if (is == null) {
					throw new RuntimeException("stream is null");
				}

			} else {
				// When the resume point is not below the server length, a server length of 0 or
				// less broadcasts a download failure and returns. A local offset larger than the
				// server length deletes the temp file and throws.
				if (file_len_onserver <= 0) {
					Logger.getInstance().error(
							tag,
							"conn return  file length error     ="
									+ file_len_onserver);
					conn.disconnect();
					Intent intent = new Intent();
					intent.setAction("com.ixrivo.szlife.broadcast.OTA.downloadFailure");
					sendBroadcast(intent);
					stopUpdateService();
					return;
				} else {
					if (file_len_ondisk > file_len_onserver) {
						conn.disconnect();
						tempdownFile.delete();
						throw new RuntimeException(" local file size error ");

					}
				}
			}

			// "rwd" writes file content to storage on every write. Seeking to the resume point
			// overwrites the re-downloaded 64 KB tail instead of appending after it.
			RandomAccessFile fos = new RandomAccessFile(this.tempFilePath,
					"rwd");// 创建一个rwd的随机存取文件 后缀为temp
			// 不删除此文件,下次启动的时候会判断下载后缀.temp的文件长度作为当前下载的起始位置。
			Logger.getInstance().verbose(tag,
					" file write   file_len_ondisk " + file_len_ondisk);
			fos.seek(file_len_ondisk);

			byte buf[] = new byte[8192];
			// The first progress value counts the bytes already kept on disk. Example: 134464 of
			// 1000000 bytes gives 13.
			downloadProgress = (int) (100.0F * file_len_ondisk / file_len_onserver);
			sendHandlerMessage(2);
			// 下载控制
			int length_read = 0;
			do {
				int numread = 0;
				if (is != null) {
					try {

						numread = is.read(buf);
					} catch (IOException e) {
						Logger.getInstance().verbose(tag,
								"input stream error     " + e.toString());
						conn.disconnect();
						is.close();
						is = null;
						fos.close();
						fos = null;
						throw new RuntimeException("Is.read(buf) error");

					}
				}
				if (numread == -1) {// -1 is  read end
					break;
				}
				length_read += numread;
				fos.write(buf, 0, numread);

				// Progress is measured against the full file size, so it continues from the
				// resumed percentage instead of starting again at 0.
				downloadProgress = (int) ((100.0F * (length_read + file_len_ondisk)) / file_len_onserver);

				// The handler is told only when progress passes the last reported value by more
				// than one point. Example: after 13, the next update is sent at 15.
				if (1.0 + temp < downloadProgress) {

					temp = downloadProgress;

					if (this.isDownloading) {

						sendHandlerMessage(2);
						Logger.getInstance().verbose(
								tag,
								"downloaded   size  = "
										+ (length_read + file_len_ondisk));
					}

				}
				VersionUpdate.downloadProgressFlag = 1;
			} while (isDownloading);

			conn.disconnect();

			if (is != null) {
				is.close();
				is = null;
			}
			if (fos != null) {
				fos.close();
				fos = null;
			}
			tempdownFile = new File(this.tempFilePath);

			long tempfilesize = tempdownFile.length();
			// The download counts as complete only when the temp file's size equals the server
			// length. Only then is it renamed, and message 2 is sent with downloadComplete set to
			// true.
			if (file_len_onserver == tempfilesize) {

				tempdownFile.renameTo(new File(apkFilePath));
				this.downloadComplete = true;
				AppConstants.isDownloadRunning = false;

				sendHandlerMessage(2);

				Logger.getInstance().verbose(tag,
						"temp rename to the final name");

			} else {
				// A temp file larger than the server copy is deleted and the method throws. A
				// smaller one is kept so the next run can resume from it, and a download failure
				// is broadcast.
				if (tempfilesize > file_len_onserver) {
					tempdownFile.delete();
					Logger.getInstance().verbose(tag, "tempfilesize >filesize");
					throw new RuntimeException(" localtemp  file size error ");

				}
				Logger.getInstance().verbose(tag, "other reason.............");

				Intent intent = new Intent();
				intent.setAction("com.ixrivo.szlife.broadcast.OTA.downloadFailure");
				sendBroadcast(intent);
				stopUpdateService();

			}
			Logger.getInstance().verbose(tag, " Download THread stop");

		} else {

			Logger.getInstance().verbose(tag,
					" file  is exist  " + apkFilePath);
			sendHandlerMessage(3);
		}
	}

	/**
	 * 获得当前版本号码
	 */
	public int getCurrentVersionCode() {
		PackageManager manager = this.getPackageManager();

		PackageInfo info;
		// Returns -1 when the package cannot be found.
		int versionCode = -1;
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * @Title: stopUpdateService
	 * @Description: 关闭 更新服务service
	 */
	public void stopUpdateService() {
		// stopSelf leads to onDestroy, which interrupts the threads, unregisters the receiver and
		// resets the global flags.
		this.stopSelf();
	}

	/**
	 * @Title: startDownloadThread
	 * @Description: 开始下载
	 */
	public void startDownloadThread() {

		// The thread object is created only once and kept in the field, and starting it is skipped
		// while isDownloading is true.
		if (this.downloadThread == null) {
			downloadThread = new DownloadThread(this);
		}
		if (!this.isDownloading) {
			downloadThread.start();
		}
	}

}
