/* Plain stand-in for the iMocha browser's log helper (vendor SDK, not served): writes to the Android log. */
package com.common;

import android.util.Log;

public class LogUtil {

    public static void logException(Exception e) {
        Log.w("iMocha", e);
    }

    public static void flush() {
    }

    public static void debug() {
        Log.d("iMocha", "debug");
    }
}
