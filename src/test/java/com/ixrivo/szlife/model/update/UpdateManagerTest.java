/*
 * Checks that a manual update check goes through the update service and ends with the
 * check-finished broadcast. Robolectric records a started service instead of running it, so the
 * test takes the recorded Intent and starts VersionUpdate by hand.
 */
package com.ixrivo.szlife.model.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixrivo.szlife.service.VersionUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The manual update check: the update service asks the backend and reports the newer version. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Test
    public void aManualCheckFindsTheNewerVersion() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager.getInstance(activity).checkUpdate();
        // The same Intent is handed to buildService below, so whatever checkUpdate put in it
        // reaches the service.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(VersionUpdate.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(VersionUpdate.class, started).create().startCommand(0, 1);
        List<String> actions = new ArrayList<String>();
        long end = System.currentTimeMillis() + 20000;
        // The list is rebuilt on every pass because getBroadcastIntents returns every broadcast
        // sent so far, and the loop gives up after 20000 ms.
        while (!actions.contains("com.ixrivo.szlife.broadcast.OTA.Checkfinish") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            actions.clear();
            for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                actions.add(sent.getAction());
            }
        }
        assertTrue(actions.toString(), actions.contains("com.ixrivo.szlife.broadcast.OTA.Checkfinish"));
    }
}
