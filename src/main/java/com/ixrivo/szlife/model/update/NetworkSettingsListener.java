/*
 * Positive-button listener for UpdateManager's network-off dialog. It reads outer.activity at
 * click time, so the wireless settings screen opens from whichever activity the latest getInstance
 * call installed.
 */
package com.ixrivo.szlife.model.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class NetworkSettingsListener implements DialogInterface.OnClickListener {

	final UpdateManager outer;

	NetworkSettingsListener(UpdateManager updateManager) {
		this.outer = updateManager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		outer.activity.startActivity(new Intent(
				Settings.ACTION_WIRELESS_SETTINGS));
	}
}
