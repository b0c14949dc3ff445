package com.ixrivo.szlife.ui.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixrivo.szlife.model.LoadMode;

/**
 * Listener whose a(PullToRefreshBase) reloads comments in REFRESH mode; the response then clears the existing
 * groups.
 */
class MyCommentsRefreshListener implements
        PullToRefreshBase.OnRefreshListener {
    final MyCommentsListActivity activity;

    MyCommentsRefreshListener(MyCommentsListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        activity.loadComments(LoadMode.REFRESH);

    }
}
