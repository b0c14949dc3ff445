/*
 * Saves sex as "0" and updates the check mark to 0.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

class UpdateSexSecondClickListener implements View.OnClickListener {

	final UpdateSexActivity activity;

	UpdateSexSecondClickListener(UpdateSexActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		// As with the other option, the check mark changes at once, whatever the save's outcome.
		activity.saveField(UserInfoField.SEX, "0");
		activity.updateSexCheck(0);
	}
}
