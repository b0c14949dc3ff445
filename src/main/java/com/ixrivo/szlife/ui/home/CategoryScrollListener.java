package com.ixrivo.szlife.ui.home;

import android.view.View;
import android.widget.AbsListView;

/**
 * 分类新闻滚动监听器
 */
class CategoryScrollListener implements AbsListView.OnScrollListener {
    /**
     * Hides the load-more footer once the list is scrolled back to the top. Scroll state changes
     * are ignored.
     */
    final CategoryNewsFragment owner;

    /**
     * 构造函数
     *
     * @param fragment Fragment实例
     */
    CategoryScrollListener(CategoryNewsFragment fragment) {
        owner = fragment;
    }

    /**
     * 滚动状态变化回调
     *
     * @param view         滚动视图
     * @param scrollState 滚动状态
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * 滚动回调
     *
     * @param view              滚动视图
     * @param firstVisibleItem  第一个可见项
     * @param visibleItemCount  可见项数量
     * @param totalItemCount    总项数
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // 隐藏底部加载提示
        if (firstVisibleItem == 0) {
            // A firstVisibleItem of 0 means the first row is on screen.
            owner.foorView.setVisibility(View.GONE);
        }
    }
}
