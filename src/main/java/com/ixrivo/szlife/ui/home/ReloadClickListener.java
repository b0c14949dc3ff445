/*
 * Click handler for the topic list's loading view: it starts an INIT load again and switches the
 * view back to its loading state.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;

import com.ixrivo.szlife.ui.view.LoadingState;

/**
 * 网络异常时的重新加载事件
 */
class ReloadClickListener implements View.OnClickListener {
    TopicArticleFragment owner;

    ReloadClickListener(TopicArticleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.loadData(LoadType.INIT);
        owner.loadingView.setLoadingState(LoadingState.LOADING);
    }
}
