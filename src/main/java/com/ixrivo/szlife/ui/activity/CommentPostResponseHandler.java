/*
 * Handles the response to posting a comment from CommentInputActivity. A C0000 result code toasts
 * success, sets RESULT_OK and finishes with true flags. Any other code toasts a failure and leaves
 * the screen open, and a network failure toasts and finishes with false flags.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.ixrivo.szlife.model.TitledText;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.view.WaitDialogManager;

class CommentPostResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    final CommentInputActivity activity;

    CommentPostResponseHandler(final CommentInputActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public void onSuccess(final int statusCode, final String content) {
		super.onSuccess(statusCode, content);

		final TitledText titledText = JsonResponseParser
				.parseBaseResult(content);
		// The input is cleared before the code is checked, so even a rejected comment loses its
		// text.
		activity.inputEditText.setText("");
		if ("C0000".equals(titledText.getTitle())) {
			Toast.makeText(activity, "评论发布成功", Toast.LENGTH_SHORT).show();
			activity.setResult(Activity.RESULT_OK);
			activity.finishWithResult(true, true);
		} else {
			Toast.makeText(activity, "评论发布失败，请稍后再试一次", Toast.LENGTH_SHORT)
					.show();
		}
	}

    @Override
	public void onFailure(final int statusCode, final Throwable error,
			final String content) {
		super.onFailure(statusCode, error, content);
		Toast.makeText(activity, "网络异常，评论发布失败", Toast.LENGTH_SHORT).show();

		activity.finishWithResult(false, false);
		activity.inputEditText.setText("");

	}

    /**
     * The library calls onFinish after either outcome, so the wait dialog is dismissed on success
     * and on failure.
     */
    @Override
	public void onFinish() {
		super.onFinish();
		WaitDialogManager.getInstance().dismiss();
	}
}
