/*
 * Dialog key listener that stops the update service when the back key (Android key code 4) is
 * pressed, and returns false so the dialog still handles the key itself.
 */
package com.ixrivo.szlife.service;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
	final VersionUpdate updater;

	BackKeyListener(VersionUpdate paramVersionUpdate) {
		updater = paramVersionUpdate;
	}

	@Override
	public boolean onKey(DialogInterface paramDialogInterface, int paramInt,
			KeyEvent paramKeyEvent) {
		if (paramInt == 4) {
			updater.stopUpdateService();
		}
		return false;
	}
}
