/*
 * Implements the title widget's listener interface of the same name and branches on the id of the
 * clicked view.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixrivo.szlife.R;

/** The sign record title: back closes the screen, the right button opens the sign-in rules page. */
class TitleButtonListener implements com.ixrivo.szlife.ui.view.title.TitleButtonListener {

	final Activity activity;

	TitleButtonListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(View v) {
		if (v.getId() == R.id.title_btn_back) {
			activity.finish();
		} else if (v.getId() == R.id.title_btn_share && activity instanceof SignRecordActivity) {
			activity.startActivity(new Intent(activity, BrowserActivity.class)
					.putExtra("url", ((SignRecordActivity) activity).signUrl));
		}
	}
}
