/*
 * WebViewClient for the lottery page that keeps the default WebView behaviour; its page-finished
 * hook only passes the call to the superclass.
 */
package com.ixrivo.szlife.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 摇奖页面的WebViewClient
 * 
 */
class GuideWebViewClient extends WebViewClient {

	final ShakeLotteryActivity activity;

	GuideWebViewClient(ShakeLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}
