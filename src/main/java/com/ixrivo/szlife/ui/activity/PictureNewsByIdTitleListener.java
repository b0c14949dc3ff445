/*
 * Handles title bar taps for PictureNewsDetailByIdActivity. Back finishes with a result. Share
 * opens the dialog only while relatedLayout is gone and the pager's current image has loaded.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class PictureNewsByIdTitleListener implements TitleButtonListener {
	
	final PictureNewsDetailByIdActivity activity;
	
	PictureNewsByIdTitleListener(PictureNewsDetailByIdActivity a) {
		activity = a;
	}
	
	@Override
	public void onButtonClick(View v) {
		int id = v.getId();
		if (id == R.id.title_btn_back) {
			activity.finishWithResult();
		} else if (id == R.id.title_btn_share) {
			if (activity.relatedLayout.getVisibility() == View.GONE) {
				if (activity.galleryPager.currentImage.isLoaded()) {
					activity.showShareDialog();
				}
			}
		}
	}

}
