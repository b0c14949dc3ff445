package com.ixrivo.szlife.ui.activity;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.l;
import com.ixrivo.szlife.model.LoadMode;

class CommentsRefreshListener implements l {
    final CommentsListActivity activity;

    CommentsRefreshListener(final CommentsListActivity activity) {
        this.activity = activity;
    }

    /**
     * A pull reloads in REFRESH mode, so the response handler clears all three comment lists
     * first.
     */
    @Override
    public void a(final e pull) {
        activity.loadComments(LoadMode.REFRESH);
    }
}
