/*
 * Retry handler for the video list's loading layout: it restarts an INIT load and puts the layout
 * back into its loading state.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;

import com.ixrivo.szlife.ui.view.LoadingState;

class  ListRetryClickListener implements View.OnClickListener{
    VideoListFragment owner;

    ListRetryClickListener(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.loadData(LoadType.INIT);
        owner.loadingLayout.setLoadingState(LoadingState.LOADING);
    }
}
