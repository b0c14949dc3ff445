/*
 * Broadcast receiver tied to a ShakeLotteryActivity. On the register broadcast action it turns
 * hasLotteryChance back on and, if asked, refreshes the remaining-chances label from SessionData.
 * It shows a toast when the sender reports that adding a chance failed.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ixrivo.szlife.model.SessionData;

/**
 * 抽奖机会
 * 
 */
class DrawCountReceiver extends BroadcastReceiver {

	final ShakeLotteryActivity activity;

	DrawCountReceiver(ShakeLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		boolean queryCodeFlag = intent.getBooleanExtra("queryCodeFlag", false);
		// addCodeFlag defaults to true, so a broadcast without this extra counts as success and
		// shows no toast.
		boolean addCodeFlag = intent.getBooleanExtra("addCodeFlag", true);
		// Any other action leaves the activity untouched, including its hasLotteryChance flag.
		if (action
				.equals("com.ixrivo.szlife.broadcastreceiver.register.SENDBROADCAST")) {
			activity.hasLotteryChance = true;
			if (queryCodeFlag) {
				activity.countText.setText("您还有"
						+ SessionData.getInstance().getDrawChances() + "次抽奖机会");
			}
			if (!addCodeFlag) {
				Toast.makeText(activity, "获取抽奖机会失败，请稍后重试！",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
