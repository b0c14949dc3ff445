/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): fetches the XML config of an ad; none is fetched here */
package com.calmelia.mocast;

import android.app.Activity;

class ConfigLoader {

    static int cacheSize;

    static void setCacheSize(int size) {
        cacheSize = size;
    }

    void initialize(Activity activity) {
    }

    boolean load(String url, ConfigFile config) {
        return false;
    }

    boolean check(String url, ConfigFile config) {
        return false;
    }
}
