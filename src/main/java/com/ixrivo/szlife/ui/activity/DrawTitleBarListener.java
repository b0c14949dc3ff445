/*
 * Handles the lottery title bar: the back button calls exitPage, and the second title button
 * starts a draw with the same checks as a device shake.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

/**
 * 抽奖标题栏控件点击监听器
 * 
 */
class DrawTitleBarListener implements TitleButtonListener {

	final ShakeLotteryActivity activity;

	DrawTitleBarListener(ShakeLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(View view) {
		switch (view.getId()) {
		// 返回
		case R.id.title_btn_back:
			activity.exitPage();
			break;
		// 摇一摇
		case R.id.title_2_btn:
			// Clicks while the page is inactive do nothing, and the shaking flag blocks a second
			// draw until LotteryDrawCallback.onFinish clears it.
			if (activity.active) {
				// 正在抽奖中
				if (activity.shaking) {
					Toast.makeText(activity, "正在抽奖，请稍等...", Toast.LENGTH_SHORT)
							.show();
				} else {
					activity.startShake();
				}
			}
			break;
		}
	}
}
