/*
 * A tap on the user header opens the user center for a result with request code 112 when the
 * session is enabled; otherwise it starts the login flow with request code 111.
 * MineFragment.onActivityResult acts on 112 when the result code is 123.
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.view.View;

import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.ui.activity.UserCenterActivity;

class UserInfoClickListener implements View.OnClickListener {
	UserInfoClickListener(MineFragment paramMineFragment) {
		this.fragment = paramMineFragment;
	}

	@Override
	public void onClick(View paramView) {
		if (SessionData.getInstance().isEnabled()) {
			Intent localIntent = new Intent(this.fragment.activity, UserCenterActivity.class);
			this.fragment.startActivityForResult(localIntent, 112);
		} else {
			this.fragment.startLogin(111);
		}
	}

	final MineFragment fragment;
}
