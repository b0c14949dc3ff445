/*
 * Handles title bar taps for PictureNewsDetailActivity. Back finishes with a result, and share
 * opens the dialog only once the pager's current image has loaded.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class PictureNewsTitleListener implements TitleButtonListener {
	
	final PictureNewsDetailActivity activity;
	
	PictureNewsTitleListener(PictureNewsDetailActivity a) {
		activity = a;
	}

	@Override
	public void onButtonClick(View v) {
		int id = v.getId();
		if (id == R.id.title_btn_back) {
			activity.finishWithResult();
		} else if (id == R.id.title_btn_share) {
			if (activity.galleryPager.currentImage.isLoaded()) {
				activity.showShareDialog();
			}
		}
	}

}
