/*
 * Handles the reply to the version check started by CheckUpdateThread. A failed request, a nonzero
 * result code, an invalid download URL or a server version not above the installed one all end the
 * check: isChecking is cleared and the service is stopped. A newer version leaves isChecking set
 * and hands off to UpdateHandler: message 0 for an automatic check, or a Checkfinish broadcast
 * plus message 1 for a manual one.
 */
package com.ixrivo.szlife.service;

import android.content.Intent;
import android.webkit.URLUtil;

import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.util.AppConstants;

class VersionCheckCallback extends ResponseCallback {
	final CheckUpdateThread updateThread;

	VersionCheckCallback(CheckUpdateThread versionUpdate) {
		updateThread = versionUpdate;
	}

	@Override
	public void onFailure(int paramInt, String paramString) {
		if (AppConstants.manualCheck) {
			Intent localIntent = new Intent();
			localIntent.setAction("com.ixrivo.szlife.broadcast.OTA.noUpdate");
			updateThread.updater.sendBroadcast(localIntent);
		}
		updateThread.updater.isChecking = false;
		updateThread.updater.stopUpdateService();
		updateThread.updater.logger.error(updateThread.updater.tag, "UpdateVersion onFailure: "
						+ paramInt + " message: " + paramString);
	}

	@Override
	public void onSuccess(String paramString) {
		updateThread.updater.logger.verbose(updateThread.updater.tag,
						"return Version Update   " + paramString);
		// versionInfo is stored on the updater, so the handler, the dialog and the download thread
		// all read the same parsed reply.
		updateThread.updater.versionInfo = JsonResponseParser
						.parseVersionInfo(paramString);

		// 如果获取到的版本数据有误,则不进行升级
		if (updateThread.updater.versionInfo.getResultCode() != 0) {
			updateThread.updater.isChecking = false;
			updateThread.updater.logger.verbose(updateThread.updater.tag,
							"connect server fial");

			if (AppConstants.manualCheck) {
				Intent localIntent = new Intent();
				localIntent
								.setAction("com.ixrivo.szlife.broadcast.OTA.noUpdate");
				updateThread.updater.sendBroadcast(localIntent);
			}
			updateThread.updater.stopUpdateService();
			updateThread.updater.logger.debug(updateThread.updater.tag,
							"return pushMessgaeData error    "
							+ updateThread.updater.versionInfo.getMessage());
		} else if (updateThread.updater.getCurrentVersionCode() < updateThread.updater.versionInfo.getVersionCode()) {
			// A malformed download URL is treated like no update, since DownloadThread would fetch
			// from it.
			if (URLUtil.isValidUrl(updateThread.updater.versionInfo.getDownloadUrl())) {
					// 检测到最新版本
					if (!AppConstants.manualCheck) {
						// 通知升级,弹出通知栏升级消息
						updateThread.updater.logger.verbose(updateThread.updater.tag, "sendMsg  0");
						updateThread.updater.sendHandlerMessage(0);
					} else {
						// 通知升级,弹出对话框
						Intent noticeIntent = new Intent();
						noticeIntent.setAction("com.ixrivo.szlife.broadcast.OTA.Checkfinish");
						updateThread.updater.sendBroadcast(noticeIntent);

						updateThread.updater.sendHandlerMessage(1);
						updateThread.updater.logger.verbose(
								updateThread.updater.tag, "notice update sendMsg(1);");
					}
			} else {
				updateThread.updater.logger.verbose(updateThread.updater.tag,
								"update server URL is error");
					if (AppConstants.manualCheck) {
						Intent localIntent = new Intent();
						localIntent
										.setAction("com.ixrivo.szlife.broadcast.OTA.noUpdate");
						updateThread.updater.sendBroadcast(localIntent);
					}
					updateThread.updater.isChecking = false;
					updateThread.updater.stopUpdateService();
			}
		} else {
			// Unlike the other ending paths, being up to date broadcasts noUpdate for automatic
			// checks too.
			updateThread.updater.isChecking = false;
			Intent localIntent = new Intent();
			localIntent.setAction("com.ixrivo.szlife.broadcast.OTA.noUpdate");
			updateThread.updater.sendBroadcast(localIntent);
			updateThread.updater.stopUpdateService();
			updateThread.updater.logger.verbose(updateThread.updater.tag, " currentVersion  is lastest");
		}
	}

	@Override
	public void onFinish() {
		updateThread.updater.logger.verbose(
				updateThread.updater.tag,
				" LoadDataHandler  onFinish");
	}
}
