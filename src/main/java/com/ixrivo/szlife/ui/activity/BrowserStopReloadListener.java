/*
 * Acts as a stop-or-reload button: while the loading flag is true it stops the WebView, otherwise
 * it clears customViewShown and loads currentUrl again.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

class BrowserStopReloadListener implements View.OnClickListener {
	final BrowserActivity activity;
	BrowserStopReloadListener(final BrowserActivity activity){
		this.activity=activity;
	}
	
	
    @Override
    public void onClick(View v) {
        // BrowserWebViewClient sets loading from onPageStarted until onPageFinished, so a tap
        // during a load stops the page instead of restarting it.
        if (activity.loading) {
        	activity.webView.stopLoading();
        } else {
            if (activity.customViewShown) {
            	activity.customViewShown = false;
            }

            activity.loadUrl(activity.currentUrl);
        }
    }
}
