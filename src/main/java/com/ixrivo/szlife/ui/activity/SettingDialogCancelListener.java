/*
 * Cancel button of a settings dialog: it only dismisses the dialog it was built with, leaving
 * cache and settings unchanged.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Dialog;
import android.view.View;

class SettingDialogCancelListener implements View.OnClickListener {
	final SettingActivity activity;
	private final Dialog dialog;

	SettingDialogCancelListener(SettingActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
