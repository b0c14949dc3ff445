/*
 * Pull-down gesture handler that asks the video fragment for a REFRESH load; loadData ignores the
 * request while another one is running.
 */
package com.ixrivo.szlife.ui.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullDownRefreshListener2 implements PullToRefreshBase.OnRefreshListener {
    VideoListFragment owner;

    PullDownRefreshListener2(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        owner.loadData(LoadType.REFRESH);
    }
}
