/*
 * Click listener for PictureNewsDetailActivity whose onClick ignores every click.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

class PictureNewsNoOpListener implements View.OnClickListener {
	
	final PictureNewsDetailActivity activity;
	
	PictureNewsNoOpListener(PictureNewsDetailActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {

	}

}
