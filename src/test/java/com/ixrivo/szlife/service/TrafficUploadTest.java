/*
 * Checks that wifi traffic counted in SettingsPrefs is uploaded when the app-start broadcast
 * reaches BaseInformationPushService, and that the counter is reset to zero afterwards. A second
 * start broadcast then finds nothing to send and must not add another statFlow call.
 */
package com.ixrivo.szlife.service;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.stubCount;
import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixrivo.szlife.model.LocalStore.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/** The traffic counted while the app ran is uploaded at the next app start, once. */
@RunWith(RobolectricTestRunner.class)
public class TrafficUploadTest {

    @Test
    public void countedTrafficIsUploadedOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SettingsPrefs settings = SettingsPrefs.getInstance(app);
        settings.setWifiTraffic(2048);
        // This baseline is read before the service is created, so both assertions below compare
        // against it.
        int uploads = stubCount("statFlow");
        BaseInformationPushService service = Robolectric.buildService(BaseInformationPushService.class).create().get();

        app.sendBroadcast(new Intent("com.ixrivo.szlife.broadcast.app.start"));
        // The counter dropping to zero is what the test waits on. Only then is the upload count
        // expected to be one higher.
        until(() -> settings.getWifiTraffic() == 0);
        assertEquals(uploads + 1, stubCount("statFlow"));

        app.sendBroadcast(new Intent("com.ixrivo.szlife.broadcast.app.start"));
        // There is nothing to wait for when no upload should happen, so a pause and an idle give a
        // stray upload the chance to show up first.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(uploads + 1, stubCount("statFlow"));
        service.onDestroy();
    }
}
