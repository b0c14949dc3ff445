/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): the registry of ad views by instance id */
package com.calmelia.mocast;

import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

class AdManager {

    static final AdManager instance = new AdManager();

    final HashMap adViews = new HashMap();
    Handler handler;

    void register(String instanceId, IMochaAdView view) {
        adViews.put(instanceId, new WeakReference(view));
    }
}
