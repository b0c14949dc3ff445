/*
 * Dialog click handler for declining an update. It clears isChecking so a later start broadcast
 * can run a new check, resets the notification flag and stops the service.
 */
package com.ixrivo.szlife.service;

import android.content.DialogInterface;

import com.ixrivo.szlife.util.AppConstants;

class DismissClickListener implements DialogInterface.OnClickListener {
	final VersionUpdate updater;

	DismissClickListener(VersionUpdate paramVersionUpdate) {
		updater = paramVersionUpdate;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		updater.isChecking = false;

		AppConstants.updateNotificationShown = false;

		updater.stopUpdateService();
	}
}
