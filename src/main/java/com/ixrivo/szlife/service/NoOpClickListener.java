/*
 * Dialog click handler whose onClick does nothing, so the dialog's own handling of that button is
 * left unchanged.
 */
package com.ixrivo.szlife.service;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	final VersionUpdate updater;

	NoOpClickListener(VersionUpdate paramVersionUpdate) {
		updater = paramVersionUpdate;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}
}
