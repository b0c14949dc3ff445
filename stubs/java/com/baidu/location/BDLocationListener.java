/* Plain stand-in for the Baidu location SDK (a device service, not served by any registry): it reports the location a run or test sets with LocationClient.setDeviceLocation. */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation location);
}
