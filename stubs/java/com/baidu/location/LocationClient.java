/* Plain stand-in for the Baidu location SDK (a device service, not served by any registry): it reports the location a run or test sets with LocationClient.setDeviceLocation. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    /** Where the device is; null means no fix, so listeners hear nothing. */
    private static BDLocation deviceLocation;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

    public LocationClient(Context context) {
    }

    public static void setDeviceLocation(BDLocation location) {
        deviceLocation = location;
    }

    public void setAccessKey(String key) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** Reports the device location to the listeners on the main thread, if there is a fix. */
    public void start() {
        final BDLocation fix = deviceLocation;
        if (fix != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                        listener.onReceiveLocation(fix);
                    }
                }
            });
        }
    }

    /**
     * Does nothing in this stub, so a fix already posted by start still reaches the listeners,
     * whereas Baidu's stop ends location updates.
     */
    public void stop() {
    }
}
