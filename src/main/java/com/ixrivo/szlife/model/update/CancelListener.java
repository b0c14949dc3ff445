/*
 * Negative-button listener for UpdateManager's network-off dialog. A click does nothing beyond the
 * dialog's own dismissal.
 */
package com.ixrivo.szlife.model.update;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {

	final UpdateManager outer;

	CancelListener(UpdateManager mUpdateManager) {
		outer = mUpdateManager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
