/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): no ad server is reached: a load gives the view an empty config and reports that there is no ad */
package com.calmelia.mocast;

import android.content.Context;

import java.util.HashMap;

class AdController implements AdControl {

    AdController(Context context, String instanceId) {
    }

    AdController(Context context, String instanceId, HashMap ext) {
    }

    @Override
    public void load(IMochaAdView view) {
        if (view.config == null) {
            view.config = new ConfigFile();
        }
        view.onEvent(IMochaEventCode.noAd);
    }

    @Override
    public void release() {
    }
}
