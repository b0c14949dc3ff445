/*
 * Watches the comment input text to strip a just-typed '^' and to enable and colour the send
 * button.
 */
package com.ixrivo.szlife.ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixrivo.szlife.model.SessionData;

class CommentTextWatcher implements TextWatcher {
    final CommentInputActivity activity;

    CommentTextWatcher(final CommentInputActivity activity) {
        this.activity = activity;
    }

    @Override
	public void afterTextChanged(final Editable s) {
		// 删除刚输入的 '^' 字符
		if (s.length() > 0
				&& s.charAt(s.length() - 1) == '^') {
			// Only the last character is checked, so a '^' in the middle of the text stays. '^' is
			// also the marker used in the reply info that CommentsListResponseHandler builds.
			s.delete(s.length() - 1, s.length());
		}
		final EditText inputEdit = activity.inputEditText;
		final Boolean isLogin = SessionData.getInstance().isEnabled();
		// Logged-out users always get an enabled button, so a tap can reach launchLogin. Logged-in
		// users need non-blank text; for example, three spaces trim to length 0 and disable the
		// button.
		if (!isLogin || (inputEdit != null && inputEdit.getText() != null
				&& inputEdit.getText().toString().trim().length() > 0)) {
			activity.sendButton.setEnabled(true);
		} else {
			activity.sendButton.setEnabled(false);
		}
		// Strong red marks the enabled state and pale red the disabled state.
		if (activity.sendButton.isEnabled()) {
			activity.sendButton.setTextColor(Color.rgb(231, 71, 71));

		} else {
			activity.sendButton.setTextColor(Color.rgb(242, 172, 172));

		}
	}

    @Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {

	}

    @Override
	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {

	}
}
