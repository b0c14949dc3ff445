/*
 * Launches MainActivity against the backend stub and reads the stub's call counts to check what
 * the launch sent. It also uses the tab host, a broadcast and the back key to check that switching
 * to home and leaving need two presses. Counts are taken before each launch because the stub keeps
 * counting across tests.
 */
package com.ixrivo.szlife;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.stubCount;
import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;

import com.ixrivo.szlife.model.SessionData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The main screen's launch work: device info sent until the stub accepts it, the trace, the ad class path. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchSendsDeviceInfoOnceTracesAndKeepsTheAdClassPath() throws Exception {
        int devices = stubCount("getPhoneType");
        int traces = stubCount("trace");
        Robolectric.buildActivity(MainActivity.class).setup();
        // A stub that cannot be read yet makes the check return false, so polling goes on instead
        // of failing.
        until(() -> {
            try {
                return stubCount("getPhoneType") == devices + 1 && stubCount("trace") > traces;
            } catch (Exception e) {
                return false;
            }
        });
        // Moves the main looper three seconds ahead so that work posted with a delay at launch
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        until(() -> SessionData.getInstance().getChannelPaths() != null);
        // The channel paths must parse as a JSON object with at least one key.
        assertTrue(new JSONObject(SessionData.getInstance().getChannelPaths()).length() > 0);

        // A second launch must not send device info again: after it settles, the count is still
        // devices + 1.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The real sleep gives background threads time to post their results before the looper is
        // drained.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(devices + 1, stubCount("getPhoneType"));
    }

    @Test
    public void switchToHomeShowsHomeAndBackTwiceLeaves() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(2);
        // Starting from tab 2, the switch_to_home broadcast must bring the tab host back to tab 0
        // once the looper has run.
        main.sendBroadcast(new Intent("com.ixrivo.szlife.broadcastreceiverregister.switch_to_home"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tabs.getCurrentTab());

        // Only ACTION_UP is sent, and that alone is enough for the screen to react. The first
        // press shows the toast and stays, and the second press finishes.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }
}
