package com.ixrivo.szlife.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixrivo.szlife.R;

/**
 * 等待对话框
 * 
 * @file WaitDialogManager.java
 * 
 */
public class WaitDialogManager {

	/**
	 * One shared instance that holds only the latest dialog.
	 */
	private static WaitDialogManager INSTANCE = new WaitDialogManager();
	private Dialog dialog;

	private WaitDialogManager() {}

	public static WaitDialogManager getInstance() {
		return INSTANCE;
	}

	public void show(Context context, String msg) {
		// Each call closes any earlier dialog before creating a new one and replacing the reference,
		// so dismiss() reaches the dialog from the latest call.
		dismiss();
		dialog = new AlertDialog.Builder(context).create();
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
		TextView msgText = (TextView) contentView.findViewById(R.id.loading_msg);
		msgText.setText(msg);
		dialog.show();
		// Set after show(). For AlertDialog, show installs its own layout, which would replace
		// content set earlier.
		dialog.setContentView(contentView);
		dialog.setCancelable(true);
	}

	public void dismiss() {
		// Does nothing before the first show or when the dialog is already hidden.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

}
