/*
 * Saves sex as "1" and updates the check mark to 1.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

class UpdateSexFirstClickListener implements View.OnClickListener {

	final UpdateSexActivity activity;

	UpdateSexFirstClickListener(UpdateSexActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		// The check mark is updated right after the save call, without waiting for the request's
		// result.
		activity.saveField(UserInfoField.SEX, "1");
		activity.updateSexCheck(1);
	}
}
