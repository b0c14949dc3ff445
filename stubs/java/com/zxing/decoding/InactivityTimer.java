/* Small replacement for the app's ZXing camera helpers (not served by any registry); the camera is a plain stand-in: it opens and closes but delivers no preview frames. */
package com.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Closes the scanning screen after five minutes without a scan. */
public final class InactivityTimer {

    private static final long DELAY = 5 * 60 * 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish;

    public InactivityTimer(final Activity activity) {
        finish = new Runnable() {
            public void run() {
                activity.finish();
            }
        };
        onActivity();
    }

    public void onActivity() {
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, DELAY);
    }

    public void shutdown() {
        handler.removeCallbacks(finish);
    }
}
