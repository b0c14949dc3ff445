/*
 * Click handler that only dismisses the dialog held by its MessageDialogBuilder and does nothing
 * else.
 */
package com.ixrivo.szlife.ui.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final MessageDialogBuilder owner;

	DismissClickListener(MessageDialogBuilder builder) {
		this.owner = builder;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}

}
