/*
 * A pull on the list reloads from offset 0 as REFRESH; a pull during a running request is dropped
 * by loadData, and LoadCallback2.onFinish closes the refresh header.
 */
package com.ixrivo.szlife.ui.home;

class RefreshListener2 implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener {
    final ArticleListFragment owner;

    RefreshListener2(ArticleListFragment fragment) {
        owner = fragment;
    }

    /**
     * 列表刷新监听
     */
    @Override
    public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        owner.loadData(LoadType.REFRESH);
    }
}
