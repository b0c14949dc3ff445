/*
 * WebViewClient that blocks network images while a page loads and unblocks them when the page
 * finishes. Each URL passed to shouldOverrideUrlLoading opens in a new BrowserActivity that
 * carries the url.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 正文Web浏览器
 * 
 * 
 */
class NewsBrowserWebViewClient extends WebViewClient {
	final Activity activity;

	NewsBrowserWebViewClient(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		view.getSettings().setBlockNetworkImage(false);
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Images are blocked at page start and only unblocked in onPageFinished, so they load
		// after the rest of the page.
		view.getSettings().setBlockNetworkImage(true);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Intent intent = new Intent();
		intent.setClass(activity, BrowserActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url",
				url);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		// Returning true keeps this WebView from loading the URL itself, so the link opens only in
		// the new screen.
		return true;
	}
}
