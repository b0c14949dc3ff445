/*
 * Starts a draw on each shake while the activity is active and no draw is running. During a
 * running draw it only shows a please-wait toast.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import com.ixrivo.szlife.service.ShakeListener;

/**
 * 
 * 摇一摇触发监听事件
 * 
 */
class DrawRequestListener implements ShakeListener {
	final ShakeLotteryActivity activity;

	DrawRequestListener(ShakeLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShake() {
		if (activity.active) {
			// 正在抽奖中
			if (activity.shaking) {
				Toast.makeText(activity, "正在抽奖，请稍等...", Toast.LENGTH_SHORT)
						.show();
			} else {
				activity.startShake();
			}
		}
	}
}
