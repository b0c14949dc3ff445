/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): the chrome client of the landing page */
package com.calmelia.mocast;

import android.webkit.WebChromeClient;

class BrowserChromeClient extends WebChromeClient {

    final IMochaBrowserActivity activity;

    BrowserChromeClient(IMochaBrowserActivity activity) {
        this.activity = activity;
    }
}
