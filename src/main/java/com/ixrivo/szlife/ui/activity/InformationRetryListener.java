/*
 * On a click, restarts the article load of the activity reached through the given callback and
 * shows the loading view in place of the error view.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

/**
 * 动态页面尝试重新加载资源
 */
class InformationRetryListener implements View.OnClickListener {

    /*
     * (非 Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // 清理内容并重新加载
        callback.activity.loadArticle();
        // The loading view replaces the error view while the new request runs.
        callback.activity.loadingView.setVisibility(View.VISIBLE);
        callback.activity.errorView.setVisibility(View.GONE);
    }

    InformationRetryListener(InformationLoadCallback callback) {
        this.callback = callback;
    }

    final InformationLoadCallback callback;
}
