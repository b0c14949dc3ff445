/*
 * Retry button handler. It re-requests the first page with LoadType.INIT, then puts the loading
 * layout into its LOADING state so the error view is replaced.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.ui.home.LoadType;
import com.ixrivo.szlife.ui.view.LoadingState;

/**
 * 重试按钮点击监听器，重新请求数据
 *
 */
class MineActListRetryListener implements View.OnClickListener {
    final MineActListActivity activity;

    MineActListRetryListener(MineActListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestPage(LoadType.INIT);
        activity.loadingLayout.setLoadingState(LoadingState.LOADING);
    }
}
