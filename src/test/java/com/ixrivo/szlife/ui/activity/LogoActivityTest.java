/*
 * Tests the launch flow by advancing Robolectric's main looper by virtual time so the splash delay
 * elapses without real waiting. leaveSplash is the shared step: it builds the splash, runs four
 * seconds of looper time, checks the splash closed and filled the window, and returns the intent
 * it started. The first call in a test leads to the guide; after the guide is finished, a second
 * call leads straight to the main screen, so the first-launch record persists between the two. The
 * launch-picture test installs a content handler factory once per JVM so URL content comes back as
 * a stream.
 */
package com.ixrivo.szlife.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.ixrivo.szlife.MainActivity;
import com.ixrivo.szlife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.time.Duration;

/** The start: the splash, then the guide on first launch and the main screen on later ones. */
@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

    /**
     * Four seconds of looper time is enough for the splash delay to pass, after which the splash
     * must be finishing and its view as wide as the window.
     */
    static Intent leaveSplash() {
        LogoActivity splash = Robolectric.buildActivity(LogoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        assertEquals(splash.getWindow().getDecorView().getWidth(), splash.findViewById(R.id.start_activity_splash).getWidth());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchGoesThroughTheGuideThenLaterLaunchesGoStraightIn() {
        // With no earlier launch recorded in this test's app state, the splash must lead to the
        // guide.
        Intent guide = leaveSplash();
        assertEquals(FirstStartActivity.class.getName(), guide.getComponent().getClassName());

        FirstStartActivity start = Robolectric.buildActivity(FirstStartActivity.class, guide).setup().get();
        ViewPager pages = (ViewPager) start.findViewById(R.id.ad_movie);
        // Moving to page index 3 and idling the looper lets the pager lay out its pages before
        // widths and visibility are read.
        pages.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(start.getWindow().getDecorView().getWidth(), pages.getChildAt(0).findViewById(R.id.changePageImage).getWidth());
        View enter = null;
        // Children are scanned instead of assuming a position, and the last child with a visible
        // enter button wins; if none is visible, enter stays null and the click fails.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View button = pages.getChildAt(i).findViewById(R.id.go_button);
            if (button.getVisibility() == View.VISIBLE) {
                enter = button;
            }
        }
        enter.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // Once the guide has been passed, a fresh splash goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), leaveSplash().getComponent().getClassName());
    }

    @Test
    public void backOnTheSplashLeavesForGood() {
        LogoActivity splash = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Six seconds is longer than the four-second splash delay, so a delayed start that
        // survived the back key would appear as a started activity.
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theLaunchPictureOfTodaysWindowIsShownAndReported() throws Exception {
        // The trace counter is read before the splash starts so the later poll can detect a new
        // report.
        int traces = NewsBrowserActivityTest.stubCount("trace");
        // Storage state and content handling are set before the splash is built, since both must
        // be in place when it starts loading.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        androidContent();
        LogoActivity splash = Robolectric.buildActivity(LogoActivity.class).setup().get();
        NewsBrowserActivityTest.until(() -> splash.ready);
        // The chosen picture name includes the screen size, so it depends on Robolectric's default
        // display.
        assertEquals("http://images.example/img/launch_720x1280.png", splash.adImageName);
        // Three seconds is below the four-second splash delay, so the splash is still open when
        // the picture and report are checked, as the final assertion requires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        NewsBrowserActivityTest.until(() -> splash.splashImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) splash.splashImage.getDrawable()).getBitmap() != null);
        NewsBrowserActivityTest.until(() -> {
            try {
                return NewsBrowserActivityTest.stubCount("trace") > traces;
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(!splash.isFinishing());
    }

    /** As on Android, a connection's content is its stream (the JVM would decode pictures itself). */
    static void androidContent() {
        try {
            URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier test in this JVM
        }
    }
}
