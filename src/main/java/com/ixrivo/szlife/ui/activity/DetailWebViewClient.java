/*
 * Controls the event-detail WebView. Network images are blocked while a page loads and unblocked
 * when it finishes. Every link the page tries to follow is kept out of the WebView: tel: links go
 * to the dialer and all other links open in BrowserActivity.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 详情页面的WebViewClient
 */
class DetailWebViewClient extends WebViewClient {

    /*
     * (非 Javadoc)
     * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView,
     * java.lang.String)
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        // Lifting the block when the page finishes lets the page text appear first, and the images
        // are fetched afterwards.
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
        if (url.startsWith("tel:")) {
            // 是电话号码
            if (url.startsWith("tel://")) {
                Uri uri = Uri.parse("tel:" + url.split("//")[1]);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                activity.startActivity(it);
            } else {
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                activity.startActivity(it);
            }
        } else {
            // 其他url，用浏览器打开
            Intent intent = new Intent();
            intent.setClass(activity, BrowserActivity.class);
            Bundle extras = new Bundle();
            // The link is passed to BrowserActivity under the extra key "url".
            extras.putString("url", url);
            intent.putExtras(extras);
            activity.startActivity(intent);
        }

        // Returning true stops the WebView from loading the url itself, in both branches.
        return true;
    }

    DetailWebViewClient(EventCenterDetailActivity activity) {
        this.activity = activity;
    }

    final EventCenterDetailActivity activity;
}
