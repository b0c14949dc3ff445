/*
 * Handles the title buttons of the nickname editor. Back always closes the screen. The title_3_btn
 * button saves only when NickNameTextWatcher has marked the text as modified, and otherwise just
 * closes.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class UpdateNickNameTitleListener implements TitleButtonListener {

	final UpdateNickNameActivity activity;

	UpdateNickNameTitleListener(UpdateNickNameActivity activity) {
		super();
		this.activity = activity;
	}

	public void onButtonClick(View view) {

		String nickNameStr = null;

		switch (view.getId()) {
		case R.id.title_btn_back:
			activity.finish();
			break;

		case R.id.title_3_btn:
			if (activity.modified) {
				// The text is trimmed here, just as the watcher trims it, so the saved value is
				// the same string that was compared with the cached nickname.
				nickNameStr = activity.nickNameEdit.getText().toString()
						.trim();
				activity.saveField(UserInfoField.NICKNAME, nickNameStr);
			} else {
				activity.finish();
			}
			break;
		}
	}
}
