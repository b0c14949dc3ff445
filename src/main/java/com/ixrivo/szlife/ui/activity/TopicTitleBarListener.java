/*
 * Title bar handler for the topic page that finishes the activity when the back button is clicked
 * and ignores every other button.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class TopicTitleBarListener implements TitleButtonListener {

	final TopicActivity activity;

	TopicTitleBarListener(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(View view) {
		switch (view.getId()) {
		case R.id.title_btn_back:
			activity.finish();
			break;
		}
	}
}
