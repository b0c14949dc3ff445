/*
 * Title bar listener for the video detail screen: the share button calls the activity's
 * onShareClick, back finishes it, and other buttons are ignored.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class VideoDetailTitleListener implements TitleButtonListener {

	final VideoDetailInformationActivity activity;
	VideoDetailTitleListener(final VideoDetailInformationActivity activity){
		this.activity=activity;
	}
	@Override
	public void onButtonClick(View button) {
		switch (button.getId()) {
		case R.id.title_btn_share:
			activity.onShareClick();
			break;
		case R.id.title_btn_back:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
