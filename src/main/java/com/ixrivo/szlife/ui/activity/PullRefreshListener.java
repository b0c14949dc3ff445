package com.ixrivo.szlife.ui.activity;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.l;

/**
 * 下拉刷新监听器
 * 
 */
class PullRefreshListener implements l {

	final ShakeLotteryActivity activity;

	PullRefreshListener(ShakeLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(e refreshView) {
		// loadState must be REFRESH before the request, so a failure on the record tab does not
		// switch to the error view.
		activity.loadState = RecordLoadType.REFRESH;
		activity.requestLotteryInfo();
	}
}
