/* Plain stand-in for the Baidu location SDK (a device service, not served by any registry): it reports the location a run or test sets with LocationClient.setDeviceLocation. */
package com.baidu.location;

public class LocationClientOption {

    /**
     * These setters are all ignored, unlike Baidu's options.
     */
    public void setOpenGps(boolean open) {
    }

    public void setPriority(int priority) {
    }

    public void setAddrType(String type) {
    }

    public void setCoorType(String type) {
    }

    public void disableCache(boolean disable) {
    }

    public void setPoiExtraInfo(boolean extra) {
    }
}
