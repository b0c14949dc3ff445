package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import com.b.a.a.f;

/**
 * 抽奖回调
 * 
 */
class LotteryDrawCallback extends f {

	final ShakeLotteryActivity activity;

	LotteryDrawCallback(ShakeLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int statusCode, String result) {
		super.a(statusCode, result);
		activity.handleLotteryResult(result);
	}

	@Override
	public void a(Throwable error, String result) {
		super.a(error, result);
		if (activity.hasAnimation) {
			activity.shakeAnimation.selectDrawable(0);
			activity.shakeAnimation.stop();
		}
		Toast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_LONG).show();
	}

	@Override
	public void c() {
		super.c();
		// Rewinds the animation to frame 0 and clears shaking so a new draw is accepted, then
		// reloads the records.
		if (activity.hasAnimation) {
			activity.shakeAnimation.selectDrawable(0);
			activity.shakeAnimation.stop();
		}
		activity.shaking = false;
		activity.loadRecords();
	}
}
