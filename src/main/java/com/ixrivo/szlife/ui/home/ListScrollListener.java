/*
 * Hides the list footer whenever the list is scrolled back to its top, that is when the first
 * visible item index is 0; scroll-state changes are ignored.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final ArticleListFragment owner;

    ListScrollListener(ArticleListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
        if (i == 0) {
            owner.footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
    }
}
