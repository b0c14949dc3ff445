/*
 * Finishes the feedback activity when the title-bar back button is clicked and ignores every other
 * title button.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

/**
 * 标题栏监听
 */
class FeedbackTitleListener implements TitleButtonListener {

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * com.ixrivo.szlife.ui.view.title.TitleButtonListener#onButtonClick(android
	 * .view.View)
	 */
	@Override
	public void onButtonClick(View view) {
		switch (view.getId()) {
		case R.id.title_btn_back: {
			activity.finish();
		}
			break;
		// Any other button id does nothing.
		default:
			break;
		}

	}

	FeedbackTitleListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	final FeedbackActivity activity;
}
