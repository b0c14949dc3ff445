/*
 * Pull-to-refresh handler for CategoryNewsFragment that starts a REFRESH load. loadData ignores
 * the call while another request is running, and the load callback ends the refresh indicator in
 * onFinish.
 */
package com.ixrivo.szlife.ui.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 分类新闻Fragment下拉刷新监听器
 */
class CategoryRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final CategoryNewsFragment owner;

    /**
     * 构造函数
     *
     * @param fragment Fragment实例
     */
    CategoryRefreshListener(CategoryNewsFragment fragment) {
        owner = fragment;
    }

    /**
     * 刷新回调
     *
     * @param refreshView 下拉刷新视图
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // 触发刷新数据操作
        owner.loadData(LoadType.REFRESH);
    }
}
