/*
 * Reloads the home news list in REFRESH mode when the user pulls the list down to refresh.
 */
package com.ixrivo.szlife.ui.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixrivo.szlife.model.LoadMode;

class RefreshListener implements PullToRefreshBase.OnRefreshListener {

    final HomeFragment owner;

    RefreshListener(HomeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        owner.loadNewsPage(LoadMode.REFRESH);
    }
}
