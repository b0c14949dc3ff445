/*
 * Receiver that maps four OTA broadcast actions onto the updater: cancel, install, start a check
 * and show the update dialog. The cancel, download and install actions come from the pending
 * intents that UpdateHandler attaches to its notifications.
 */
package com.ixrivo.szlife.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixrivo.szlife.util.AppConstants;
import com.ixrivo.szlife.util.Logger;

class UpdateBroadcastReceiver extends BroadcastReceiver {
	final VersionUpdate updater;

	UpdateBroadcastReceiver(VersionUpdate paramVersionUpdate) {
		updater = paramVersionUpdate;
	}

	@Override
	public void onReceive(Context paramContext, Intent paramIntent) {
		String action = paramIntent.getAction();

		if (action.equals("com.ixrivo.szlife.broadcast.OTA.DownloadCancel")) {
			// While a download runs, the user must confirm cancelling in a dialog; otherwise the
			// check is cancelled at once.
			if (AppConstants.downloadInProgress) {
				updater.showCancelDownloadDialog();
			} else {
				updater.logger.verbose(updater.tag,
						"canncel update");
				if (updater.checkUpdateThread != null) {
					updater.logger.verbose(updater.tag,
							"closed   checkUpdateThread");
					updater.checkUpdateThread.interrupt();
					updater.checkUpdateThread = null;
				}

				updater.stopUpdateService();
			}
		} else if (action.equals("com.ixrivo.szlife.broadcast.OTA.installapk")) {
			updater.sendHandlerMessage(3);
		} else if (action.equals("com.ixrivo.szlife.broadcast.OTA.start")) {
			Logger.getInstance().verbose(updater.tag,
					"Constants.BROADCAST.ACTION_APP_UPDATE_START");
			Logger.getInstance().verbose(updater.tag,
					"is cheking  = " + updater.isChecking);
			// isChecking stays set until a check ends or its dialog is answered, which keeps a
			// second check thread from starting.
			if (!updater.isChecking) {
				updater.checkUpdateThread = new CheckUpdateThread(updater);
				updater.checkUpdateThread.start();
			}
		} else if (action.equals("com.ixrivo.szlife.broadcast.OTA.Download")) {
			updater.logger.verbose(updater.tag,
					"service  Download");
			updater.showUpdateDialog();
		}
	}
}
