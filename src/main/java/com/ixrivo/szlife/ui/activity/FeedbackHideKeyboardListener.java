/*
 * On a click, hides the soft keyboard using the clicked view's window token, then submits the
 * feedback.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

/**
 * 隐藏键盘监听器
 */
class FeedbackHideKeyboardListener implements View.OnClickListener {

	/*
	 * (非 Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		// 隐藏键盘
		activity.inputMethodManager.hideSoftInputFromWindow(
				view.getWindowToken(), 0);
		// Submission starts only after the keyboard has been asked to hide.
		activity.submitFeedback();
	}

	FeedbackHideKeyboardListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	final FeedbackActivity activity;

}
