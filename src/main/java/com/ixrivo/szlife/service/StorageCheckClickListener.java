/*
 * Dialog click handler that starts the download only when external storage is mounted. Otherwise
 * it shows a toast saying there is no external storage and stops the service.
 */
package com.ixrivo.szlife.service;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ixrivo.szlife.util.AppConstants;
import com.ixrivo.szlife.util.AppUtils;

class StorageCheckClickListener implements DialogInterface.OnClickListener {
	final VersionUpdate updater;

	StorageCheckClickListener(VersionUpdate paramVersionUpdate) {
		updater = paramVersionUpdate;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		if (AppUtils.isExternalStorageMounted()) {
			updater.isChecking = false;

			AppConstants.updateNotificationShown = false;

			// DownloadThread appends a slash to this path to form the download directory.
			updater.channelName = AppUtils.getExternalStoragePath();
			updater.startDownloadThread();
			return;
		}
		Toast.makeText(updater, "无扩展存储空间,无法下载更新", 0).show();
		updater.stopUpdateService();
	}
}
