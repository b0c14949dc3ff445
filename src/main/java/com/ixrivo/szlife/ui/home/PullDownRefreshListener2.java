package com.ixrivo.szlife.ui.home;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.l;

class PullDownRefreshListener2 implements l {
    VideoListFragment owner;

    PullDownRefreshListener2(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(e refreshView) {
        // A pull-down reloads from offset 0 as REFRESH, so the data is replaced rather than
        // appended.
        owner.loadData(LoadType.REFRESH);
    }
}
