/*
 * Checks the login keep-alive that runs inside BaseInformationPushService. A JSESSIONID cookie is
 * saved both in data_pref and in the WebView CookieManager. A KeepLogin.detail broadcast must then
 * raise the keepAlive count. After that, with the session marked enabled and a phone number
 * stored, a click on uc_title_text in UserCenterActivity must log off. The test sees the log-off
 * as the portal cookie being cleared.
 */
package com.ixrivo.szlife.service;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.stubCount;
import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.ui.activity.UserCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After a web login the session is kept alive with its cookie; logging off in the user centre ends it. */
@RunWith(RobolectricTestRunner.class)
public class LoginSessionManagerTest {

    @Test
    public void webLoginIsKeptAliveUntilLoggedOff() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("data_pref", Context.MODE_PRIVATE).edit().putString("cookie", "JSESSIONID=abc").commit();
        CookieManager.getInstance().setCookie("http://wap.portal.example/", "JSESSIONID=abc");
        // The baseline is read before the service exists, so the wait only needs the count to rise
        // above it.
        int alive = stubCount("keepAlive");
        BaseInformationPushService service = Robolectric.buildService(BaseInformationPushService.class).create().get();

        app.sendBroadcast(new Intent("com.ixrivo.szlife.broadcast.KeepLogin.detail"));
        until(() -> {
            try {
                // stubCount can throw. The lambda then returns false, so the wait goes on instead
                // of failing at once.
                return stubCount("keepAlive") > alive;
            } catch (Exception e) {
                return false;
            }
        });

        // Both values are set before UserCenterActivity is built, so it opens in the logged-in
        // state that the click logs off.
        SessionData.getInstance().setEnabled(true);
        CachePrefs.getInstance(app).setUserPhoneNum("13500001111");
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        center.findViewById(R.id.uc_title_text).performClick();
        until(() -> CookieManager.getInstance().getCookie("http://wap.portal.example/") == null);
        service.onDestroy();
    }
}
