/*
 * Retry button for the update detail screen: it sends the request again and puts the layout back
 * into the LOADING state.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.ui.view.LoadingState;

class UpdateInfoDetailRetryListener implements View.OnClickListener {

    final UpdateInfoDetailActivity activity;

    UpdateInfoDetailRetryListener(UpdateInfoDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.loadNewFeatures();
        activity.loadingLayout.setLoadingState(LoadingState.LOADING);
    }
}
