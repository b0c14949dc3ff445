/*
 * Dispatches title bar taps for NewsBrowserActivity. Back finishes with a result, share opens the
 * share dialog, and other ids are ignored.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class NewsBrowserTitleListener implements TitleButtonListener {
	
	final NewsBrowserActivity activity;
	
	NewsBrowserTitleListener(NewsBrowserActivity a) {
		activity = a;
	}

	@Override
	public void onButtonClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.title_btn_back:
			activity.finishWithResult();
			break;
		case R.id.title_btn_share:
			// Share taps are ignored until loaded is true, so this button cannot open the dialog
			// before then.
			if (activity.loaded) {
				activity.showShareDialog();
			}
			break;
		default:
			break;
		}
	}

}
