/*
 * Retry button on the home error view. It switches the loading layout back to its loading state,
 * then requests the news page again in REFRESH mode.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;

import com.ixrivo.szlife.model.LoadMode;
import com.ixrivo.szlife.ui.view.LoadingState;

class RetryClickListener implements View.OnClickListener {
    
    final HomeFragment owner;
    
    RetryClickListener(HomeFragment fragment) {
        owner = fragment;
    }
    @Override
    public void onClick(View v) {
        owner.loadingLayout.setLoadingState(LoadingState.LOADING);
        owner.loadNewsPage(LoadMode.REFRESH);
    }
}
