package com.ixrivo.szlife.ui.activity;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.l;
import com.ixrivo.szlife.ui.home.LoadType;

/**
 * Listener that reloads the rewards list with LoadType.REFRESH whenever a(e) is called.
 */
class MineRewardsRefreshListener implements l {
    final MineRewardsRecodeActivity activity;

    MineRewardsRefreshListener(MineRewardsRecodeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(e refreshView) {
        activity.refreshList(LoadType.REFRESH);
    }
}
