/*
 * Reacts to the last list row becoming visible in CategoryNewsFragment. When the loaded articles
 * already reach totalCount, it only shows the footer with its load-more prompt; for example, 30
 * articles with totalCount 30 request nothing. With 15 of 30 loaded, it shows the footer and calls
 * loadData(LoadType.LOAD_MORE), and an empty list does neither.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixrivo.szlife.R;

/**
 * 分类新闻Fragment列表最后一项可见监听器
 * 用于实现上拉加载更多功能
 */
class CategoryLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final CategoryNewsFragment owner;

    /**
     * 构造函数
     *
     * @param categoryNewsFragment Fragment实例
     */
    CategoryLastItemListener(CategoryNewsFragment categoryNewsFragment) {
        owner = categoryNewsFragment;
    }

    /**
     * 触发加载更多回调
     * 当列表滚动到最后一项时自动触发
     */
    @Override
    public void onLastItemVisible() {
        // 如果已加载数据达到总数，显示已全部加载
        if (owner.articles.size() >= owner.totalCount) {
            // 显示提示信息
            owner.footerText.setText(R.string.press_to_load_more);
            owner.footerProgress.setVisibility(View.GONE);
            // 显示底部加载指示器
            owner.foorView.setVisibility(View.VISIBLE);
        } else if (owner.articles.size() > 0) { // 如果还有更多数据，触发加载更多
            // 显示底部加载指示器
            owner.foorView.setVisibility(View.VISIBLE);
            // 触发加载更多操作
            owner.loadData(LoadType.LOAD_MORE);
        }
    }
}
