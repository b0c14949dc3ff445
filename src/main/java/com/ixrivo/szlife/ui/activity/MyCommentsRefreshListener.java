package com.ixrivo.szlife.ui.activity;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.l;
import com.ixrivo.szlife.model.LoadMode;

/**
 * Listener whose a(e) reloads comments in REFRESH mode; the response then clears the existing
 * groups.
 */
class MyCommentsRefreshListener implements
        l {
    final MyCommentsListActivity activity;

    MyCommentsRefreshListener(MyCommentsListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(e refreshView) {
        activity.loadComments(LoadMode.REFRESH);

    }
}
