/*
 * Manages the article WebView. Images are blocked during each page load and allowed once the load
 * finishes. Every link the page follows is opened in BrowserActivity instead of inside the
 * WebView.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 详细页面的WebViewClient
 */
class InformationWebViewClient extends WebViewClient {

    /*
     * (非 Javadoc)
     * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView,
     * java.lang.String)
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        // Lifting the block when the page finishes fetches the images after the page text.
        view.getSettings().setBlockNetworkImage(false);
        super.onPageFinished(view, url);
    }

    /*
     * (非 Javadoc)
     * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView,
     * java.lang.String, android.graphics.Bitmap)
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        view.getSettings().setBlockNetworkImage(true);
        super.onPageStarted(view, url, favicon);
    }

    /*
     * (非 Javadoc)
     * @see
     * android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.
     * WebView, java.lang.String)
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // tel: links are not handled separately here; they are sent to BrowserActivity like any
        // other link.
        Intent intent = new Intent();
        intent.setClass(activity, BrowserActivity.class);
        Bundle extras = new Bundle();
        extras.putString("url", url);
        intent.putExtras(extras);
        activity.startActivity(intent);
        // Returning true stops the WebView from loading the url itself.
        return true;
    }

    InformationWebViewClient(EventInformationActivity activity) {
        this.activity = activity;
    }

    final EventInformationActivity activity;
}
