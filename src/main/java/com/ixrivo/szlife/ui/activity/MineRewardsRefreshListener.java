package com.ixrivo.szlife.ui.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixrivo.szlife.ui.home.LoadType;

/**
 * Listener that reloads the rewards list with LoadType.REFRESH whenever a(PullToRefreshBase) is called.
 */
class MineRewardsRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final MineRewardsRecodeActivity activity;

    MineRewardsRefreshListener(MineRewardsRecodeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        activity.refreshList(LoadType.REFRESH);
    }
}
