/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): keeps the links of the landing page in its web view */
package com.calmelia.mocast;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebClient extends WebViewClient {

    final IMochaBrowserActivity activity;

    BrowserWebClient(IMochaBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
