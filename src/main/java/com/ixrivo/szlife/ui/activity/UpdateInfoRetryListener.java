/*
 * Retry button for the update-log list: it sends the request again and then shows the LOADING
 * state.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.ui.view.LoadingState;

class UpdateInfoRetryListener implements View.OnClickListener {

    final UpdateInfoActivity activity;

    UpdateInfoRetryListener(UpdateInfoActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.requestUpdateInfo();
        activity.loadingLayout.setLoadingState(LoadingState.LOADING);
    }
}
