/*
 * Click listener that does nothing when it receives a click.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

class UserCenterEmptyClickListener implements View.OnClickListener {

	final UserCenterActivity activity;

	UserCenterEmptyClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

	}
}
