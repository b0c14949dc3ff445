/*
 * Title bar handler for the sign-rewards page. Only the back button is handled, and it closes the
 * activity with finish; other buttons are ignored.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class SignRewardsTitleBarListener implements TitleButtonListener {

	final SignRewardsActivity activity;

	SignRewardsTitleBarListener(SignRewardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(View view) {
		switch (view.getId()) {
		// 返回
		case R.id.title_btn_back:
			activity.finish();
			break;
		}
	}
}
