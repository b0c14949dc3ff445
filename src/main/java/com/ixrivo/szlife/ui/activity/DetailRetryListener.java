package com.ixrivo.szlife.ui.activity;

import android.view.View;

/**
 * 详情页面的重试监听器
 */
class DetailRetryListener implements View.OnClickListener {

    /*
     * (非 Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // 清理并显示
        callback.activity.loadDetail();
        // The loading view replaces the error view while the reload started by loadDetail is under
        // way.
        callback.activity.loadingView.setVisibility(View.VISIBLE);
        callback.activity.errorView.setVisibility(View.GONE);
    }

    DetailRetryListener(DetailLoadCallback callback) {
        this.callback = callback;
    }

    final DetailLoadCallback callback;
}
