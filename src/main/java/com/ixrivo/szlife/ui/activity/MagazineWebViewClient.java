/*
 * Web view client for magazine article pages. Network images are blocked while a page loads and
 * allowed once it finishes. Link taps never load inside this view: tel links open the dialler and
 * all other links open the in-app browser.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MagazineWebViewClient extends WebViewClient
{
    final MagazineArticleDetailActivity activity;

    MagazineWebViewClient(MagazineArticleDetailActivity magazinearticledetailactivity)
    {
        super();
        activity = magazinearticledetailactivity;
    }

    public void onPageFinished(WebView webview, String s)
    {
        webview.getSettings().setBlockNetworkImage(false);
        super.onPageFinished(webview, s);
    }

    public void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        // Blocking images during loading lets the text render first. onPageFinished lifts the
        // block.
        webview.getSettings().setBlockNetworkImage(true);
        super.onPageStarted(webview, s, bitmap);
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        if (s.startsWith("tel:"))
        {
            if (s.startsWith("tel://"))
            {
                Uri uri = Uri.parse((new StringBuilder()).append("tel:").append(s.split("//")[1]).toString());
                activity.startActivity(new Intent("android.intent.action.DIAL", uri));
            } else
            {
                Uri uri = Uri.parse(s);
                activity.startActivity(new Intent("android.intent.action.DIAL", uri));
            }
        } else
        {
            Intent intent = new Intent();
            intent.setClass(activity, BrowserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", s);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        // Returning true stops the web view from loading the URL itself.
        return true;
    }
}
