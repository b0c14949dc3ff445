/*
 * Builds a host activity and an ad view, downloads the ad and polls until the view's config is
 * set. Then it starts the browser activity with the view's instanceId and a URL as extras, and
 * checks that the URL is the one the WebView last loaded.
 */
package com.calmelia.mocast;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad landing page (started by intent): an ad view's page opens its link in the web view. */
@RunWith(RobolectricTestRunner.class)
public class IMochaBrowserActivityTest {

    @Test
    public void landingPageOfAnAdViewLoadsItsLink() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IMochaAdView ad = new IMochaAdView(host, "space");
        ad.downloadAd();
        // until polls until the condition holds; the download finishes asynchronously, so the page
        // must not be opened before the config is set.
        until(() -> ad.config != null);

        IMochaBrowserActivity page = Robolectric.buildActivity(IMochaBrowserActivity.class, new Intent()
                .putExtra("adViewKey", ad.instanceId).putExtra("url", "http://wap.citylife.example/promo")).setup().get();
        // The Robolectric shadow records loadUrl calls, so the test can read the URL without a
        // real network.
        assertEquals("http://wap.citylife.example/promo", shadowOf((WebView) page.webView).getLastLoadedUrl());
    }
}
