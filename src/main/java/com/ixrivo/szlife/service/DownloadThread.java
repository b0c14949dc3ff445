/*
 * Background thread that downloads the APK named in the updater's version info into channelName
 * plus a slash, so "X" becomes "X/". Both download flags are set first, so a cancel broadcast
 * during the download shows the confirm dialog. An I/O failure broadcasts downloadFailure, clears
 * isDownloading and stops the service.
 */
package com.ixrivo.szlife.service;

import android.content.Intent;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.ixrivo.szlife.util.AppConstants;

public class DownloadThread extends Thread {
	final VersionUpdate updater;

	public DownloadThread(VersionUpdate paramVersionUpdate) {
		updater = paramVersionUpdate;
	}

	@Override
	public void run() {
		try {
			updater.isDownloading = true;
			AppConstants.downloadInProgress = true;
			updater.downloadApk(updater.versionInfo.getDownloadUrl(),
					new StringBuilder(String.valueOf(updater.channelName)).append("/")
							.toString());
		} catch (ClientProtocolException localClientProtocolException) {
			localClientProtocolException.printStackTrace();
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
			Intent failureIntent = new Intent("com.ixrivo.szlife.broadcast.OTA.downloadFailure");
			updater.sendBroadcast(failureIntent);
			updater.isDownloading = false;
			updater.stopUpdateService();
		} catch (RuntimeException e) {
			updater.logger.verbose(updater.tag,
					"backto Download" + e.toString());
			// Runtime failures retry on this same thread after 3 s times the retry number. With
			// the counter starting at zero and retryCount 2, the waits are 3 s and 6 s, and a
			// third failure takes the give-up branch.
			if (VersionUpdate.downloadProgressFlag < updater.retryCount) {
				updater.logger.verbose(updater.tag, "retry times: "
						+ VersionUpdate.downloadProgressFlag);
				VersionUpdate.downloadProgressFlag++;

				try {
					// 延迟下载
					Thread.sleep(3000 * VersionUpdate.downloadProgressFlag);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// 在当前线程中重试下载
				run();
			} else {
				updater.logger.verbose(updater.tag, "try more fail");
				Intent localIntent = new Intent("com.ixrivo.szlife.broadcast.OTA.downloadFailure");
				updater.sendBroadcast(localIntent);
				updater.isDownloading = false;
				updater.stopUpdateService();
			}
		}
	}
}
