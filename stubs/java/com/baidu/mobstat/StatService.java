/*
 * Plain stand-in for Baidu's page statistics (an analytics service, not rebuilt here; the served
 * mtj-sdk jar fails bytecode verification under Robolectric).
 * Page visits are not reported anywhere.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
