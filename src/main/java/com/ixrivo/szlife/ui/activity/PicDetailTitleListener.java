/*
 * Forwards title bar taps to PicDetailActivity: back goes to onBackClick and share to
 * onShareClick. Any other button id is ignored.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class PicDetailTitleListener implements TitleButtonListener {
	
	final PicDetailActivity activity;
	
	PicDetailTitleListener(PicDetailActivity a) {
		activity = a;
	}

	@Override
	public void onButtonClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.title_btn_back:
			activity.onBackClick();
			break;
		case R.id.title_btn_share:
			activity.onShareClick();
			break;
		default:
			break;
		}
		
	}

}
