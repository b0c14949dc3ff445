/*
 * Turns a pull-to-refresh gesture on the client activity list into a REFRESH-mode page load on the
 * owning activity.
 */
package com.ixrivo.szlife.ui.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixrivo.szlife.model.LoadMode;

class ClientActRefreshListener implements PullToRefreshBase.OnRefreshListener {
    
    final ClientActListActivity activity;
    
    ClientActRefreshListener(ClientActListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        activity.loadPage(LoadMode.REFRESH);
    }
}
