/*
 * Handles the confirm click of the birthday picker. A future date is rejected with a toast. Any
 * other value is sent through updateUserInfo as the BIRTHDAY field.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.ixrivo.szlife.util.DateUtil;

class UserCenterBirthdayClickListener implements View.OnClickListener {

	final UserCenterActivity activity;

	UserCenterBirthdayClickListener(UserCenterActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View view) {

		boolean currentDate = false;
		// DateUtil decides from the wheel's value string whether that date is after today.
		currentDate = DateUtil.isFutureDate(activity.birthdayWheel.getValue());
		if (currentDate) {
			Toast.makeText(activity, "选择日期不能大于今天哦~", Toast.LENGTH_SHORT).show();
			return;
		} else {
			activity.updateUserInfo(UserInfoField.BIRTHDAY,
					activity.birthdayWheel.getValue());
		}
	}
}
