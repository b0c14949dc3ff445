/*
 * Handles the result of sending one feedback message. Success appends a fixed acknowledgement row,
 * marked as coming from the server, to the end of the list. Failure puts the unsent text back in
 * the input box and shows a toast.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ixrivo.szlife.model.data.DataOrigin;
import com.ixrivo.szlife.model.data.ItemDetail;

/**
 * 发送消息的回调
 */
class FeedbackSendCallback extends AsyncHttpResponseHandler {
	@Override
	public void onSuccess(int statusCode, String content) {
		super.onSuccess(statusCode, content);
		ItemDetail detail = new ItemDetail();
		detail.setName("您反馈的问题我们已经记录");
		detail.setKind(DataOrigin.SERVER);
		// The row is appended at the end, whereas loaded history is inserted at the top.
		activity.feedbackItems.add(detail);
		// 通知适配器刷新
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, Throwable throwable, String content) {
		super.onFailure(statusCode, throwable, content);
		// The message saved at construction is restored so the user does not have to type it
		// again.
		activity.inputEdit.setText(message);
		Toast.makeText(activity, "消息发送失败", Toast.LENGTH_SHORT).show();
	}

	FeedbackSendCallback(FeedbackActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	final FeedbackActivity activity;
	private final String message;
}
