/* Plain stand-in for the Baidu location SDK (a device service, not served by any registry): it reports the location a run or test sets with LocationClient.setDeviceLocation. */
package com.baidu.location;

public class BDLocation {

    private final String city;
    private final String cityCode;
    private final String district;

    public BDLocation(String city, String cityCode, String district) {
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }
}
