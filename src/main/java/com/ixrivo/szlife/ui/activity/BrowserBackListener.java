/*
 * Steps the activity's WebView one page back in its history when the bound view is clicked, and
 * does nothing when there is no earlier page.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

class BrowserBackListener implements View.OnClickListener {

	final BrowserActivity activity;
	BrowserBackListener(final BrowserActivity activity){
		this.activity=activity;
	}
    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        }
    }
}
