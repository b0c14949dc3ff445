/*
 * Click handler for the list's retry area. It asks the activity to reload in refresh mode and puts
 * the loading layout back into its loading state.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.model.LoadMode;
import com.ixrivo.szlife.ui.view.LoadingState;

class ClientActListRefreshClickListener implements View.OnClickListener {
    final ClientActListActivity activity;

    ClientActListRefreshClickListener(ClientActListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPage(LoadMode.REFRESH);
        activity.loadingLayout.setLoadingState(LoadingState.LOADING);
    }
}
