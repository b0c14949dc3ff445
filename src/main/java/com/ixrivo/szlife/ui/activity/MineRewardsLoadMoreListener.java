/*
 * Runs when the last rewards row becomes visible. If items already hold totalCount or more, the
 * footer shows the no-more text without a spinner.
 */
package com.ixrivo.szlife.ui.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.home.LoadType;

class MineRewardsLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final MineRewardsRecodeActivity activity;

    MineRewardsLoadMoreListener(MineRewardsRecodeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if (activity.items.size() >= activity.totalCount) {
            activity.footerText.setText(R.string.news_list_load_no_more);
            activity.footerProgress.setVisibility(View.GONE);
            activity.footerView.setVisibility(View.VISIBLE);
        } else if (activity.items.size() > 0) {
            activity.footerView.setVisibility(View.VISIBLE);
            activity.refreshList(LoadType.LOAD_MORE);
        }
    }
}
