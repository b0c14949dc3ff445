/*
 * Switches the lottery page to the rule tab: sets currentTab to RULE, shows contentScroll and
 * hides recordLayout. The record callbacks also check currentTab, so later loads keep recordLayout
 * hidden.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 活动规则tab控件点击事件
 * 
 */
class RuleTabClickListener implements OnClickListener {

	final ShakeLotteryActivity activity;

	RuleTabClickListener(ShakeLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.currentTab = TabType.RULE;
		activity.contentScroll.setVisibility(View.VISIBLE);
		activity.recordLayout.setVisibility(View.GONE);
	}
}
