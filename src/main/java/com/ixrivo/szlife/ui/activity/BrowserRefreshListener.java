/*
 * Reloads currentUrl through the activity's loadUrl, first clearing customViewShown so
 * BrowserChromeClient can hide the toolbar again as the reload progresses.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

class BrowserRefreshListener implements View.OnClickListener {

	final BrowserActivity activity;
	BrowserRefreshListener(final BrowserActivity activity){
		this.activity=activity;
	}
    @Override
    public void onClick(View v) {
        if (activity.customViewShown) {
            activity.customViewShown = false;
        }
        
        activity.loadUrl(activity.currentUrl);
    }
}
