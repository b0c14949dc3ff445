/*
 * Dialog key listener that ignores every key and returns false, so no key is consumed and the
 * dialog handles keys as usual.
 */
package com.ixrivo.szlife.service;

import android.content.DialogInterface;
import android.view.KeyEvent;

class NoOpKeyListener implements DialogInterface.OnKeyListener {
	final VersionUpdate updater;

	NoOpKeyListener(VersionUpdate paramVersionUpdate) {
		updater = paramVersionUpdate;
	}

	@Override
	public boolean onKey(DialogInterface paramDialogInterface, int paramInt,
			KeyEvent paramKeyEvent) {
		return false;
	}
}
