/*
 * Dialog click handler that cancels the update: it interrupts and clears any running check thread,
 * then stops the service. This is the same as the receiver's cancel branch when no download is
 * running.
 */
package com.ixrivo.szlife.service;

import android.content.DialogInterface;

class CancelUpdateClickListener implements DialogInterface.OnClickListener {
	final VersionUpdate updater;

	CancelUpdateClickListener(VersionUpdate paramVersionUpdate) {
		updater = paramVersionUpdate;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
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
}
