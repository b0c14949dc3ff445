/*
 * Wraps a caller's click listener so that the owning builder's dialog closes after the listener
 * runs.
 */
package com.ixrivo.szlife.ui.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	private final View.OnClickListener listener;
	final MessageDialogBuilder owner;

	ConfirmClickListener(MessageDialogBuilder builder, View.OnClickListener listener) {
		this.owner = builder;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The listener must be non-null, and it runs before dismiss, so it still sees the dialog
		// open.
		listener.onClick(v);
		owner.dialog.dismiss();
	}
}
