/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): polls the orientation for the JavaScript of the landing page; it sends nothing here */
package com.calmelia.mocast;

import android.os.Handler;

class SensorPoller {

    final Handler handler;
    boolean polling;

    SensorPoller(Handler handler) {
        this.handler = handler;
    }

    void start() {
        polling = true;
    }

    void stopPolling() {
        polling = false;
    }
}
