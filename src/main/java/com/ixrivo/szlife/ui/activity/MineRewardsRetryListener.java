/*
 * Retry button handler that reloads the rewards list from the start by calling refreshList with
 * LoadType.INIT.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.ui.home.LoadType;

class MineRewardsRetryListener implements View.OnClickListener {
    final MineRewardsRecodeActivity activity;

    MineRewardsRetryListener(MineRewardsRecodeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.refreshList(LoadType.INIT);
    }
}
