/*
 * Starts the activity that the manifest marks as launcher and follows each screen it starts until
 * it reaches MainActivity. A screen that starts nothing by itself is taken to be the guide: it is
 * paged to its end and its visible enter button is clicked. On the main screen, each of the four
 * tabs is selected in turn, the window is drawn into a PNG, and the visible texts are printed.
 * open and wait let the virtual clock and the network replies move on between steps.
 */
package com.ixrivo.szlife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): Robolectric as the host runs the launcher activity of the manifest against
 * the backend stub and follows the screens it opens; it swipes the first-launch guide to its end and
 * taps enter, then taps each of the main screen's four tabs, writing target/start/tab-N.png and
 * printing the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Restricting the intent to the app's own package makes resolveActivity find the app's
        // launcher and no other app's.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Activity screen = open(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        while (!(screen instanceof MainActivity)) {
            // Takes the intent the screen started and removes it from the list, so the next call
            // sees only newer starts.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                // Used as a fallback if no visible button is found on the pages below.
                View enter = screen.findViewById(R.id.go_button);
                ViewPager guide = (ViewPager) screen.findViewById(R.id.ad_movie);
                // Jumps straight to the last page, whatever the number of pages is.
                guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                wait(1);
                // Each page the pager holds can carry its own go_button, so the visible one on a
                // page is taken.
                for (int i = 0; i < guide.getChildCount(); i++) {
                    View button = guide.getChildAt(i).findViewById(R.id.go_button);
                    if (button.getVisibility() == View.VISIBLE) {
                        enter = button;
                    }
                }
                enter.performClick();
                next = shadowOf(screen).getNextStartedActivity();
            }
            screen = open(next);
        }
        FragmentTabHost tabs = (FragmentTabHost) screen.findViewById(android.R.id.tabhost);
        File dir = new File("target/start");
        dir.mkdirs();
        // Selects each tab and waits three seconds so that its content can load before the
        // screenshot.
        for (int tab = 0; tab < 4; tab++) {
            tabs.setCurrentTab(tab);
            wait(3);
            View decor = screen.getWindow().getDecorView();
            // The decor view is drawn into an ARGB bitmap; the NATIVE graphics mode makes the
            // drawing produce real pixels.
            Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(shot));
            File file = new File(dir, "tab-" + tab + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== tab " + tab + " (" + file + ")");
            print(decor);
        }
    }

    static Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component, so every intent followed here has to name
        // its class explicitly.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        wait(4);
        return activity;
    }

    /** Lets the app's clock and its network replies run for the given seconds. */
    public static void wait(int seconds) throws InterruptedException {
        // Each step moves the looper 100 ms and sleeps 20 ms of real time so that background
        // threads can post. wait(3) is 30 steps: 3 s on the app's clock and about 0.6 s of real
        // time.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static void print(View view) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Prints each non-empty text, depth first, in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
