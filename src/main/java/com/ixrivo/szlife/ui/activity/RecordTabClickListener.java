/*
 * Switches the lottery page to the record tab by setting currentTab and showing recordLayout.
 * Unlike the rule tab, it leaves contentScroll's visibility as it is.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 中奖纪录tab控件点击监听器
 * 
 */
class RecordTabClickListener implements OnClickListener {

	final ShakeLotteryActivity activity;

	RecordTabClickListener(ShakeLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.currentTab = TabType.RECORD;
		activity.recordLayout.setVisibility(View.VISIBLE);
	}
}
