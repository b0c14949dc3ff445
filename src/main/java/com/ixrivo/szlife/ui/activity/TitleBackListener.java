/*
 * Title bar listener for any activity: it finishes the activity when the back button is pressed
 * and ignores every other button id.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Activity;
import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class TitleBackListener implements TitleButtonListener {

	final Activity activity;
	TitleBackListener(final Activity activity){
		this.activity=activity;
	}
	@Override
	public void onButtonClick(View button) {
		switch (button.getId()) {
		case R.id.title_btn_back:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
