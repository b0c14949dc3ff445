/* Plain stand-in for the iMocha ad SDK's log helper (vendor SDK, not served): writes to the Android log. */
package com.util;

import android.util.Log;

public class LogUtil {

    public static void info(String message) {
        Log.i("iMocha", message);
    }

    public static void warn() {
        Log.w("iMocha", "warning");
    }

    public static void trace() {
        Log.v("iMocha", "trace");
    }
}
