/*
 * Pull-to-refresh listener for the lottery page. It sets loadState to REFRESH before calling
 * requestLotteryInfo, so LotteryRecordCallback can tell a refresh apart from an initial load.
 */
package com.ixrivo.szlife.ui.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新监听器
 * 
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final ShakeLotteryActivity activity;

	PullRefreshListener(ShakeLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		activity.loadState = RecordLoadType.REFRESH;
		activity.requestLotteryInfo();
	}
}
