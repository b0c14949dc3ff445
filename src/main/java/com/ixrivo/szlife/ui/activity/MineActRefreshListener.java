package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.ui.home.LoadType;

/**
 * Pull-to-refresh listener that asks the activity for a fresh first page using the REFRESH load
 * type.
 */
class MineActRefreshListener
    implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener
{
    final MineActListActivity activity;

    MineActRefreshListener(MineActListActivity mineactlistactivity)
    {
        super();
        activity = mineactlistactivity;
    }

    public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView)
    {
        activity.requestPage(LoadType.REFRESH);
    }
}
