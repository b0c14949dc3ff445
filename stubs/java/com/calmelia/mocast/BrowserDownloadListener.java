/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): a download link of the landing page opens outside */
package com.calmelia.mocast;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class BrowserDownloadListener implements DownloadListener {

    final IMochaBrowserActivity activity;

    BrowserDownloadListener(IMochaBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
