/*
 * Drives paging when the list reaches its end. It shows an end-of-list footer once every item is
 * loaded, or else asks for the next page.
 */
package com.ixrivo.szlife.ui.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import android.view.View;

import com.ixrivo.szlife.R;

class LastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
    VideoListFragment owner;

    LastItemVisibleListener(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLastItemVisible() {
        // Example: 30 items with totalCount 30 shows the empty text, 15 of 40 requests LOAD_MORE
        // at offset 15, and with no items nothing happens.
        if (owner.items.size() >= owner.totalCount) {
            owner.footerText.setText(R.string.res_empty);
            owner.footerProgress.setVisibility(View.GONE);
            owner.footerView.setVisibility(View.VISIBLE);
        } else if (owner.items.size() > 0) {
            owner.footerView.setVisibility(View.VISIBLE);
            owner.loadData(LoadType.LOAD_MORE);
        }
    }
}
