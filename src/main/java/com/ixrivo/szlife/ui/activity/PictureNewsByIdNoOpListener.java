/*
 * Click listener for PictureNewsDetailByIdActivity whose onClick ignores every click.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

class PictureNewsByIdNoOpListener implements View.OnClickListener {
	
	final PictureNewsDetailByIdActivity activity;
	
	PictureNewsByIdNoOpListener(PictureNewsDetailByIdActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
	}

}
