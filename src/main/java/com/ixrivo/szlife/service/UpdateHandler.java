/*
 * Handler that turns numbered messages from the updater into notifications, dialogs and the
 * install step. Message 0 posts the new-version notification, and message 1 opens the update
 * dialog. Message 2 refreshes the download progress; once downloadComplete is set, it installs the
 * APK or posts a tap-to-install notification instead. Message 3 installs the APK after a signature
 * check. All notifications share updater.notificationId, so each one replaces the one before.
 */
package com.ixrivo.szlife.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.util.AppConstants;
import com.ixrivo.szlife.util.Logger;

import java.io.File;
import java.util.Arrays;

class UpdateHandler extends Handler {
	final VersionUpdate updater;

	UpdateHandler(VersionUpdate paramVersionUpdate) {
		updater = paramVersionUpdate;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive while the handling thread is flagged as interrupted are ignored,
		// but the base handler still runs afterwards.
		if (!Thread.currentThread().isInterrupted()) {
			switch (msg.what) {
			// An automatic check found a newer version: the global flag records that the
			// notification is showing, and the finished check thread is interrupted and dropped.
			case 0: // '\0'
				// 检查更新更新
				AppConstants.updateNotificationShown = true;

				Logger.getInstance().verbose(updater.tag,
						"UpdateNotificationMessage");

				if (updater.checkUpdateThread != null) {
					updater.checkUpdateThread.interrupt();
					updater.checkUpdateThread = null;
				}

				// Tapping the notification broadcasts the Download action, which
				// UpdateBroadcastReceiver answers by showing the update dialog.
				Intent intent = new Intent();
				intent.setAction("com.ixrivo.szlife.broadcast.OTA.Download");
				PendingIntent pendingIntent = PendingIntent.getBroadcast(
						updater.getApplicationContext(), 0, intent, 0);
				// 在通知栏上创建Notification消息
				NotificationCompat.Builder builder = new NotificationCompat.Builder(
						updater)
						.setSmallIcon(R.drawable.ic_launcher)
						.setContentTitle(
								updater.getString(R.string.app_name) + "有新版本: "
										+ updater.versionInfo.getVersionName())
						.setContentText("新版本: " + updater.versionInfo.getVersionName() + ", 点击查看详情")
						.setTicker(updater.getString(R.string.app_name) + "有新版本: "
										+ updater.versionInfo.getVersionName()).setWhen(
								System.currentTimeMillis()).setContentIntent(pendingIntent)
						.setAutoCancel(true);
				updater.checkUpdateNotification = builder.build();
				// User settings add Android's default vibration bit (2) and default sound bit (1)
				// to the notification.
				if (updater.dbHelper.isVibrateSelected()) {
					updater.checkUpdateNotification.defaults |= 2;
				}
				if (updater.dbHelper.isVoiceSelected()) {
					updater.checkUpdateNotification.defaults |= 1;
				}

				// Swiping the notification away broadcasts DownloadCancel; with no download
				// running, the receiver then cancels the check and stops the service.
				Intent deleteIntent = new Intent(
						"com.ixrivo.szlife.broadcast.OTA.DownloadCancel");
				updater.checkUpdateNotification.deleteIntent = PendingIntent
						.getBroadcast(updater, 0, deleteIntent, 0);

				updater.notificationManager.notify(
						updater.notificationId,
						updater.checkUpdateNotification);
				break;
			// A manual check found a newer version: the check thread is dropped and the dialog is
			// shown directly instead of a notification.
			case 1: // '\001'
				if (updater.checkUpdateThread != null) {
					updater.checkUpdateThread.interrupt();
					updater.checkUpdateThread = null;
				}
				AppConstants.updateNotificationShown = false;

				updater.showUpdateDialog();
				break;
			case 2: // '\002'
				// downloadProgress is a percentage on a 100-step bar, so a value of 42 fills the
				// bar to 42 of 100 and the text ends in 42%.
				if (!updater.downloadComplete) {
					updater.logger.verbose(updater.tag, "current completed"
							+ updater.downloadProgress);
					// 更新进度
					updater.remoteViews.setProgressBar(
							R.id.notification_progressbar,
							100,
							updater.downloadProgress,
							false);
					updater.remoteViews
							.setTextViewText(
									R.id.notificationView_textView,
									updater.getResources().getString(
											R.string.app_name)
											+ "正在下载: "
											+ updater.downloadProgress
											+ "%");

					// Tapping the progress notification broadcasts DownloadCancel, which the
					// receiver turns into the cancel-download confirm dialog.
					Intent cancelIntent = new Intent(
							"com.ixrivo.szlife.broadcast.OTA.DownloadCancel");
					PendingIntent contentIntent = PendingIntent
							.getBroadcast(updater.getApplicationContext(), 0,
									cancelIntent, 0);

					// Flag value 2 is Android's ongoing-event flag, so the progress notification
					// cannot be swiped away.
					updater.progressNotification.flags = 2;

					updater.progressNotification.contentView = updater.remoteViews;
					updater.progressNotification.contentIntent = contentIntent;
					updater.notificationManager.notify(
							updater.notificationId,
							updater.progressNotification);
				} else {
					// Marks the APK as ready; message 3 clears this flag again when it installs.
					AppConstants.apkDownloaded = true;

					// A manual check installs at once. An automatic one posts a notification whose
					// tap broadcasts installapk, which the receiver turns back into message 3.
					if (AppConstants.manualCheck) {
						updater.sendHandlerMessage(3);
					} else {
						intent = new Intent(
								"com.ixrivo.szlife.broadcast.OTA.installapk");
						pendingIntent = PendingIntent.getBroadcast(
								updater.getApplicationContext(), 0, intent, 0);
						// 在通知栏上创建Notification消息
						builder = new NotificationCompat.Builder(
								updater)
								.setSmallIcon(R.drawable.ic_launcher)
								.setContentTitle(
										updater.getString(R.string.app_name)
												+ "下载完成")
								.setContentText(updater.getString(R.string.app_name)
										+ "("
										+ updater.versionInfo.getVersionName()
										+ ")下载完成, 请点击安装")
								.setTicker(updater.getString(R.string.app_name)
										+ "下载完成").setWhen(
										System.currentTimeMillis()).setContentIntent(
										pendingIntent).setAutoCancel(true);
						updater.completeNotification = builder.build();
						if (updater.dbHelper.isVibrateSelected()) {
							updater.completeNotification.defaults |= 2;
						}
						if (updater.dbHelper.isVoiceSelected()) {
							updater.completeNotification.defaults |= 1;
						}
						updater.notificationManager.notify(
								updater.notificationId,
								updater.completeNotification);
					}
				}
				break;
			case 3: // '\003'
				// Only update type 0 installs; for any other type this message just clears the
				// downloaded flag, and the service keeps running.
				AppConstants.apkDownloaded = false;
				if (updater.versionInfo.getUpdateType() == 0) {
					File apkFile = new File(updater.apkFilePath);
					if (!hasMatchingSignatures(apkFile)) {
						updater.logger.error(updater.tag,
								"apk signature does not match installed app");
						updater.stopUpdateService();
						break;
					}
					// The install is handed to the system package installer through a VIEW intent
					// on the file URI. NEW_TASK is required when the starting context is not an
					// activity.
					Intent installIntent = new Intent("android.intent.action.VIEW");
					installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					installIntent.setDataAndType(
							Uri.fromFile(apkFile),
							"application/vnd.android.package-archive");
					updater.startActivity(installIntent);
					updater.stopUpdateService();
				}
				break;
			}
		}
		super.handleMessage(msg);
	}

	/**
	 * Accepts the APK only if the platform can parse it, it carries at least one signature, its
	 * package name equals this app's, and its signature array equals the installed app's element
	 * by element, in the same order. Any exception, such as the installed package info not being
	 * found, counts as a mismatch.
	 */
	private boolean hasMatchingSignatures(File apkFile) {
		try {
			PackageManager pm = updater.getPackageManager();
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(
					apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archiveInfo == null || archiveInfo.signatures == null
					|| archiveInfo.signatures.length == 0
					|| !updater.getPackageName().equals(archiveInfo.packageName)) {
				return false;
			}
			PackageInfo installedInfo = pm.getPackageInfo(
					updater.getPackageName(), PackageManager.GET_SIGNATURES);
			return installedInfo.signatures != null
					&& Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
		} catch (Exception e) {
			return false;
		}
	}
}
