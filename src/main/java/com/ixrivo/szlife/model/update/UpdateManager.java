/*
 * Starts a user-requested app update check from an Activity. getInstance stores the caller's
 * activity on one shared instance, and checkUpdate then takes one of five paths. It either offers
 * to open network settings, reports a download already underway, nudges an in-progress download by
 * broadcast, tells a running VersionUpdate service to start by broadcast, or launches that
 * service. The choice reads and sets flags held in AppConstants, which the update service shares.
 */
package com.ixrivo.szlife.model.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.service.VersionUpdate;
import com.ixrivo.szlife.util.AppConstants;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.Logger;

public class UpdateManager {

	private final String tag = UpdateManager.class.getSimpleName();
	Activity activity;
	/**
	 * Created eagerly and shared by every caller. Each getInstance call overwrites the activity,
	 * so dialogs, toasts and broadcasts always go through the most recently passed one.
	 */
	private static UpdateManager instance = new UpdateManager();

	private UpdateManager() {
	}

	public static UpdateManager getInstance(Activity activity) {
		instance.activity = activity;
		return instance;
	}

	private void showCheckingToast() {
		Toast.makeText(activity, "正在检测更新，请稍候", Toast.LENGTH_SHORT).show();
	}

	private void showNetworkDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示")
				.setIcon(activity.getResources().getDrawable(R.drawable.alert))
				.setMessage("当前状态网络未开启，是否开启网络")
				.setPositiveButton("是", new NetworkSettingsListener(this))
				.setNegativeButton("否", new CancelListener(this)).create()
				.show();
	}

	public void checkUpdate() {
		// Set before the network test, so it stays true even when the method returns early because
		// the network is off.
		AppConstants.manualCheck = true;
		if (!AppUtils.isNetworkAvailable(activity)) {
			showNetworkDialog();
			return;
		}
		Logger.getInstance().verbose(
				tag,
				"Constants.isupdateServicerun ="
						+ AppConstants.isUpdateServiceRunning
						+ "Constants.isUpdate = " + AppConstants.isUpdating);
		// Branch order matters. A running service that is already updating wins over a pending
		// download, and only when neither holds does a new check start.
		if (AppConstants.isUpdateServiceRunning && AppConstants.isUpdating) {
			Logger.getInstance().verbose(tag, "版本检测服务已开启。。。。正在下载新版本");
			Toast.makeText(activity, "正在下载新版本", 2000).show();
			return;
		} else if (AppConstants.isDownloadInProgress) {
			Intent intent = new Intent();
			intent.setAction("com.ixrivo.szlife.broadcast.OTA.Download");
			activity.sendBroadcast(intent);
		} else {
			Logger.getInstance().verbose(tag, "正在检查更新");
			showCheckingToast();
			// If the service is already alive, it is signalled by broadcast. Otherwise
			// isNeedStartUpdate is raised before startService, so the flag is already set when the
			// new service runs.
			if (AppConstants.isUpdateServiceRunning) {
				Logger.getInstance().verbose(
						tag,
						"intent.setAction(Constants.BROADCAST.ACTION_APP_UPDATE_START");
				Intent intent = new Intent();
				intent.setAction("com.ixrivo.szlife.broadcast.OTA.start");
				activity.sendBroadcast(intent);
			}

			else {

				Logger.getInstance().verbose(
						tag,
						"   Constants.isUpdateServicerun = "
								+ AppConstants.isUpdateServiceRunning);
				Intent intent = new Intent();
				intent.setClass(activity, VersionUpdate.class);
				AppConstants.isNeedStartUpdate = true;
				activity.startService(intent);
				Logger.getInstance().verbose(tag,
						"start service   VersionUpdate.class");

			}
		}

	}
}
