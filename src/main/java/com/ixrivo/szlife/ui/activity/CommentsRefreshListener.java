/*
 * Pull-to-refresh on the comment list reloads it in REFRESH mode, which makes
 * CommentsListResponseHandler clear the three comment lists before adding the new page.
 */
package com.ixrivo.szlife.ui.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixrivo.szlife.model.LoadMode;

class CommentsRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final CommentsListActivity activity;

    CommentsRefreshListener(final CommentsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(final PullToRefreshBase pull) {
        activity.loadComments(LoadMode.REFRESH);
    }
}
