/*
 * Hands any download the WebView starts to another app: the URL is stripped of three client
 * parameters and opened with an ACTION_VIEW intent, so the file is fetched by whichever app
 * handles that intent.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class BrowserDownloadListener implements DownloadListener {
	final BrowserActivity activity;
	BrowserDownloadListener(final BrowserActivity activity){
		this.activity=activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// Removal goes through the activity's static removeParams with exactly the names
		// clientView, clientVer and clientSign.
		Uri uri = Uri.parse(BrowserActivity.removeParams(
				url,
				new String[] { "clientView", "clientVer", "clientSign" }));
		Intent httpIntent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(httpIntent);
	}
}
