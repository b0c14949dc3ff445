/*
 * Tests BrowserActivity by calling its WebView client and download listener directly through
 * Robolectric shadows, since no page really loads. open sets the class on an Intent that carries
 * the extras and runs the activity through setup. The cases cover a login result page whose
 * cookies end the activity with success, client parameters added only for the app's own hosts, tel
 * links turned into dial intents, and download URLs stripped of those parameters.
 * ShoppingBrowserActivity's back button is checked too.
 */
package com.ixrivo.szlife.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;

import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.SessionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app browser: web login and the client parameters for the app's own hosts. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /**
     * setClass sets the component, so callers only supply extras.
     */
    static BrowserActivity open(Intent intent) {
        return Robolectric.buildActivity(BrowserActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), BrowserActivity.class)).setup().get();
    }

    @Test
    public void loginResultPageStoresPhoneAndReturnsSuccess() {
        // The session starts disabled, so the true value asserted later must come from the login
        // page handling.
        SessionData.getInstance().setEnabled(false);
        BrowserActivity browser = open(new Intent().putExtra("login_tag", 1));
        String result = "http://mobile.cityportal.example/jsp/loginResult.jsp";
        CookieManager.getInstance().setCookie(result, "ticked=t1");
        CookieManager.getInstance().setCookie(result, "username=13800002222");
        CookieManager.getInstance().setCookie(result, "JSESSIONID=s1");
        // The result URL is handed to onPageFinished directly. The phone number asserted below is
        // the username cookie set for that URL.
        shadowOf(browser.webView).getWebViewClient().onPageFinished(browser.webView, result);

        assertTrue(browser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        assertTrue(shadowOf(browser).getResultIntent().getBooleanExtra("is_login_successed", false));
        assertEquals("13800002222", CachePrefs.getInstance(browser).getUserPhoneNum());
        assertTrue(SessionData.getInstance().isEnabled());
    }

    @Test
    public void ownHostsGetClientParametersOthersDoNot() {
        BrowserActivity own = open(new Intent().putExtra("url", "http://mobile.cityportal.example/act/list#top"));
        String loaded = shadowOf(own.webView).getLastLoadedUrl();
        // The URL …/act/list#top becomes …/act/list?clientVer=…&clientView=…#top, with the
        // parameters placed before the fragment.
        assertTrue(loaded, loaded.startsWith("http://mobile.cityportal.example/act/list?clientVer="));
        assertTrue(loaded, loaded.contains("&clientView=") && loaded.endsWith("#top"));

        BrowserActivity other = open(new Intent().putExtra("url", "http://wap.citylife.example/act/list"));
        // A URL on another host is loaded unchanged.
        assertEquals("http://wap.citylife.example/act/list", shadowOf(other.webView).getLastLoadedUrl());
        // needsClientParams is false for the login result page, even though it is on the app's own
        // host.
        assertFalse(other.needsClientParams("http://mobile.cityportal.example/jsp/loginResult.jsp"));
    }

    @Test
    public void telLinksDialAndDownloadsOpenOutsideWithoutTheClientParameters() {
        BrowserActivity browser = open(new Intent().putExtra("url", "http://wap.citylife.example/act/list"));
        assertTrue(shadowOf(browser.webView).getWebViewClient().shouldOverrideUrlLoading(browser.webView, "tel://5550100"));
        Intent dial = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());

        shadowOf(browser.webView).getDownloadListener().onDownloadStart(
                "http://mobile.cityportal.example/app.apk?id=3&clientVer=21&clientSign=x", "", "", "application/octet-stream", 10);
        Intent download = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // clientVer and clientSign are removed and id=3 is kept.
        assertEquals("http://mobile.cityportal.example/app.apk?id=3", download.getDataString());
    }

    @Test
    public void shopPageOpensFromItsIntentAndBackLeaves() {
        ShoppingBrowserActivity shop = Robolectric.buildActivity(ShoppingBrowserActivity.class,
                new Intent().putExtra("url", "http://wap.citylife.example/shop")).setup().get();
        // The shop page loads its URL exactly as given.
        assertEquals("http://wap.citylife.example/shop", shadowOf(shop.webView).getLastLoadedUrl());
        shop.findViewById(com.ixrivo.szlife.R.id.title_back).performClick();
        assertTrue(shop.isFinishing());
    }
}
