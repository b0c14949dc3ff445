package com.ixrivo.szlife.service;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.stubCount;
import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.SessionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After a web login the session is kept alive with its cookie; logging off ends it. */
@RunWith(RobolectricTestRunner.class)
public class LoginSessionManagerTest {

    @Test
    public void webLoginIsKeptAliveUntilLoggedOff() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("data_pref", Context.MODE_PRIVATE).edit().putString("cookie", "JSESSIONID=abc").commit();
        int alive = stubCount("keepAlive");
        BaseInformationPushService service = Robolectric.buildService(BaseInformationPushService.class).create().get();

        app.sendBroadcast(new Intent("com.ixrivo.szlife.broadcast.KeepLogin.detail"));
        until(() -> {
            try {
                return stubCount("keepAlive") > alive;
            } catch (Exception e) {
                return false;
            }
        });

        SessionData.getInstance().setEnabled(true);
        app.sendBroadcast(new Intent("com.ixrivo.szlife.broadcast.keppLoginOff.detail"));
        until(() -> !SessionData.getInstance().isEnabled());
        assertFalse(CachePrefs.getInstance(app).isAppLogined());
        service.onDestroy();
    }
}
