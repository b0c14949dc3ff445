/*
 * Hides the load-more footer whenever the first visible row is row 0, which undoes the footer that
 * LastItemVisibleListener shows; scroll state changes are ignored.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;
import android.widget.AbsListView;

class ScrollFooterListener implements AbsListView.OnScrollListener {
    VideoListFragment owner;

    ScrollFooterListener(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0) {
            owner.footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
