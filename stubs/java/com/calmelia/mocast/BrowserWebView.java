/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): the web view of the landing page */
package com.calmelia.mocast;

import android.content.Context;
import android.webkit.WebView;

class BrowserWebView extends WebView {

    final IMochaBrowserActivity activity;

    BrowserWebView(Context context, IMochaBrowserActivity activity) {
        super(context);
        this.activity = activity;
    }
}
