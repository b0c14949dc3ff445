/*
 * Tracks whether the nickname being typed differs from the nickname stored in CachePrefs. After
 * each edit it writes the answer into the activity's modified flag, and
 * UpdateNickNameTitleListener reads that flag to choose between saving and just closing.
 */
package com.ixrivo.szlife.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.util.AppUtils;

class NickNameTextWatcher implements TextWatcher {

	final UpdateNickNameActivity activity;

	NickNameTextWatcher(UpdateNickNameActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Compares the trimmed text with the cached nickname. Blank text is never counted as modified.
	 * Any non-blank text counts as modified when no nickname is cached. For example, a cached
	 * "Tom" and typed " Tom " give false, while typed "Tim" gives true.
	 */
	public void afterTextChanged(Editable editable) {
		boolean modified = false;

		EditText nickNameEdit = activity.nickNameEdit;

		if (nickNameEdit == null || nickNameEdit.getText() == null) {
			modified = false;
		} else {
			String nickName = CachePrefs.getInstance(activity).getNick();

			String nickNameEditStr = nickNameEdit.getText().toString().trim();
			if (AppUtils.isStringEmpty(nickNameEditStr)) {
				modified = false;
			} else {
				if (AppUtils.isStringEmpty(nickName)) {
					modified = true;
				} else {
					modified = !nickNameEditStr.equals(nickName);
				}
			}
		}

		activity.modified = modified;
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {

	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {

	}
}
