/*
 * Click handler given to the loading layout that restarts an INIT load of CategoryNewsFragment and
 * shows LOADING, doing the same as CategoryErrorRetryListener. The state changes even when
 * loadData skips the request.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;

import com.ixrivo.szlife.ui.view.LoadingState;

/**
 * 分类新闻加载重试监听器
 */
class CategoryRetryListener implements View.OnClickListener {
    final CategoryNewsFragment owner;

    /**
     * 构造函数
     *
     * @param fragment Fragment实例
     */
    CategoryRetryListener(CategoryNewsFragment fragment) {
        owner = fragment;
    }

    /**
     * 点击重试回调
     *
     * @param view 点击的视图
     */
    @Override
    public void onClick(View view) {
        // 触发重新加载数据
        owner.loadData(LoadType.INIT);
        // 设置加载状态
        owner.loadingView.setLoadingState(LoadingState.LOADING);
    }
}
