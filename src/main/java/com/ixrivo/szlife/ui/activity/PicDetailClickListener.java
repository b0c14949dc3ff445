/*
 * Runs saveImageToSd on PicDetailActivity for every click, whichever view was clicked.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

class PicDetailClickListener implements View.OnClickListener {
	
	final PicDetailActivity activity;
	
	PicDetailClickListener(PicDetailActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View view) {
		activity.saveImageToSd();
		
	}

}
