/*
 * Receives a page of home news for one load mode. Cached and fresh replies both go to the
 * fragment's response handler, and a failure replaces the list with the error state. onFinish ends
 * the pull-to-refresh animation and starts the first word-power request.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;

import com.ixrivo.szlife.model.LoadMode;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.ui.view.LoadingState;

import java.util.Date;

class LoadCallback extends ResponseCallback {

    final HomeFragment owner;
    /**
     * The mode is fixed when the callback is created and is passed with every reply, cached or
     * fresh.
     */
    private final LoadMode loadMode;

    LoadCallback(HomeFragment fragment, LoadMode mode) {
        owner = fragment;
        loadMode = mode;
    }

    @Override
    public void onFinish() {
        owner.refreshList.onRefreshComplete();
        owner.requestWordPowerFirst();
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        // The list is hidden and the loading layout shows ERROR; RetryClickListener switches it
        // back to LOADING.
        owner.refreshList.setVisibility(View.GONE);
        owner.loadingLayout.setVisibility(View.VISIBLE);
        owner.loadingLayout.setLoadingState(LoadingState.ERROR);
    }

    @Override
    public void onCacheLoaded(String responseString, Date date) {
        owner.handleNewsResponse(loadMode, responseString);
    }

    @Override
    public void onSuccess(String responseString, Date responseDate) {
        owner.handleNewsResponse(loadMode, responseString);
    }
}
