/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): the main-thread handler of the landing page */
package com.calmelia.mocast;

import android.os.Handler;
import android.os.Looper;

class MessageHandler extends Handler {

    final IMochaBrowserActivity activity;

    MessageHandler(IMochaBrowserActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
