/*
 * Steps the activity's WebView one page forward in its history when clicked, and does nothing when
 * there is no later page.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

class BrowserForwardListener implements View.OnClickListener {

	final BrowserActivity activity;
	BrowserForwardListener(final BrowserActivity activity){
		this.activity=activity;
	}
    @Override
    public void onClick(View v) {
        if (activity.webView.canGoForward()) {
            activity.webView.goForward();
        }
    }
}
