/*
 * Message 1 makes the activity request the lottery rules; every message, including 1, is then
 * passed to the base Handler.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Handler;
import android.os.Message;

class ShakeLotteryHandler extends Handler {
	final ShakeLotteryActivity activity;

	ShakeLotteryHandler(ShakeLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				activity.requestLotteryRules();
				break;
		}
		super.handleMessage(msg);
	}
}
