/*
 * Same action as ReloadClickListener: a tap requests an INIT load on the topic fragment and shows
 * the loading state again.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;

import com.ixrivo.szlife.ui.view.LoadingState;

class  RetryClickListener4 implements View.OnClickListener{
    TopicArticleFragment owner;

    RetryClickListener4(TopicArticleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        owner.loadData(LoadType.INIT);
        owner.loadingView.setLoadingState(LoadingState.LOADING);
    }
}
