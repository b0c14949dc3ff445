/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): the main-thread handler of the ad view */
package com.calmelia.mocast;

import android.os.Handler;
import android.os.Looper;

class ViewHandler extends Handler {

    final IMochaAdView view;

    ViewHandler(IMochaAdView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }
}
