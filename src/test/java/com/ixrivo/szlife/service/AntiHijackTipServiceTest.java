/*
 * Checks the service that shows a toast naming whichever app has come to the front. The helper
 * `top` swaps the shadow ActivityManager's task list for one task whose top activity is the given
 * package. Each step then starts a fresh service and idles the main looper for two seconds so any
 * delayed check has run before the toast is read. Steps run in order because each one replaces the
 * task list the next service reads.
 */
package com.ixrivo.szlife.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/** A second after the login page is left, another app on top is named; the app itself is not. */
@RunWith(RobolectricTestRunner.class)
public class AntiHijackTipServiceTest {

    /**
     * The top activity's class is the package plus ".Main". ComponentName's short class form of
     * that is ".Main", which is what shows up in the expected toast text.
     */
    static void top(String packageName) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".Main");
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    @Test
    public void anotherAppOnTopIsNamed() {
        top("com.ixrivo.szlife");
        // The app's own package is on top, so no toast may appear even after the delay has passed.
        Robolectric.buildService(AntiHijackTipService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ShadowToast.getLatestToast());

        top("com.example.other");
        Robolectric.buildService(AntiHijackTipService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The text joins the package, a space and the short class form, so the package
        // "com.example.other" yields "com.example.other .Main".
        assertEquals("当前运行的程序为com.example.other .Main", ShadowToast.getTextOfLatestToast());

        // No task of the app left to look at: nothing to name.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.emptyList());
        // No assertion follows, so this step passes as long as starting the service and idling
        // past its delay throws nothing on an empty task list.
        Robolectric.buildService(AntiHijackTipService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
