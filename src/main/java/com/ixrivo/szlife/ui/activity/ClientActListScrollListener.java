/*
 * Watches list scrolling only to hide the activity's footer whenever the first visible row is row
 * 0, which means the list is back at its top. Scroll state changes are ignored.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * 监听滑动状态
 */
class ClientActListScrollListener implements AbsListView.OnScrollListener {
    final ClientActListActivity activity;

    ClientActListScrollListener(ClientActListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0) {
            activity.footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
