/*
 * HTTP handler for a draw request that passes the response body to handleLotteryResult. Whatever
 * the outcome, onFinish resets the shake animation to its first frame, clears shaking so a new
 * draw can start, and reloads the records.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 抽奖回调
 * 
 */
class LotteryDrawCallback extends AsyncHttpResponseHandler {

	final ShakeLotteryActivity activity;

	LotteryDrawCallback(ShakeLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, String result) {
		super.onSuccess(statusCode, result);
		activity.handleLotteryResult(result);
	}

	@Override
	public void onFailure(Throwable error, String result) {
		super.onFailure(error, result);
		if (activity.hasAnimation) {
			// Frame 0 is selected before stop so the animation rests on its first frame instead of
			// wherever it halted.
			activity.shakeAnimation.selectDrawable(0);
			activity.shakeAnimation.stop();
		}
		Toast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (activity.hasAnimation) {
			activity.shakeAnimation.selectDrawable(0);
			activity.shakeAnimation.stop();
		}
		activity.shaking = false;
		activity.loadRecords();
	}
}
