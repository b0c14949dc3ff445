package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.ui.home.LoadType;

class MineActRefreshListener
    implements com.handmark.pulltorefresh.library.l
{
    final MineActListActivity activity;

    MineActRefreshListener(MineActListActivity mineactlistactivity)
    {
        super();
        activity = mineactlistactivity;
    }

    /**
     * Requests a page with LoadType.REFRESH.
     */
    public void a(com.handmark.pulltorefresh.library.e refreshView)
    {
        activity.requestPage(LoadType.REFRESH);
    }
}
