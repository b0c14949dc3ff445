/*
 * HTTP handler for the remaining-chances request. On success it stores the parsed count in
 * SessionData and shows it in countText. On failure it retries through requestRecordList until
 * recordOffset reaches 3. Both final outcomes set hasLotteryChance to true.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ixrivo.szlife.model.Banner;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.json.JsonResponseParser;

/**
 * 获得抽奖机会回调
 * 
 */
class LotteryCountCallback extends AsyncHttpResponseHandler {

	final ShakeLotteryActivity activity;

	LotteryCountCallback(ShakeLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, String result) {
		super.onSuccess(statusCode, result);
		Banner banner = JsonResponseParser.parseLeftChances(result);
		// Any other return code keeps the previous count and label, but drawing is still
		// re-enabled below.
		if (banner.getReturnCode().equals("C0000")) {
			int number = banner.getLeftActivityChances(); // 机会次数
			SessionData.getInstance().setDrawChances(number);
			activity.countText.setText("您还有"
					+ SessionData.getInstance().getDrawChances() + "次抽奖机会");
		}
		activity.hasLotteryChance = true;
	}

	@Override
	public void onFailure(Throwable error, String result) {
		super.onFailure(error, result);
		// recordOffset counts failures. Starting from 0, the first two failures give 1 and 2 and
		// retry; the third gives 3, stops and shows a toast.
		activity.recordOffset += 1;
		if (activity.recordOffset < 3) {
			// 重连获取抽奖机会
			activity.requestRecordList();
		} else {
			activity.hasLotteryChance = true;
			Toast.makeText(activity, "网络异常，获取抽奖机会失败，请稍后尝试...",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}
}
