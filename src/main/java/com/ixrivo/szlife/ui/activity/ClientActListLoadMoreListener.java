/*
 * Reacts when the list's last row becomes visible. It uses the loaded count to decide whether to
 * show an end-of-list footer or to ask the activity for the next page.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LoadMode;

/**
 * 监听滑动到底部
 */
class ClientActListLoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
    final ClientActListActivity activity;

    ClientActListLoadMoreListener(ClientActListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        // A count that is not a multiple of 10 is taken as a short last page, so nothing more is
        // fetched. For example, 23 rows leave 3 and show the no-more text, while 20 rows or an
        // empty list load more.
        if (activity.comments.size() % 10 != 0) {
            activity.footerText.setText(R.string.loading_no_more_text);
            activity.footerProgress.setVisibility(View.GONE);
            activity.footerView.setVisibility(View.VISIBLE);
        } else {
            activity.footerView.setVisibility(View.VISIBLE);
            activity.loadPage(LoadMode.LOADMORE);
        }
    }
}
