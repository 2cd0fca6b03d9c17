/*
 * Holds only a province and city given by a test; the real result also carries coordinates.
 */
package com.baidu.location;

/** Plain stand-in for the location service's result, which can't be had here; a test builds one. */
public class BDLocation {
    private final String province;
    private final String city;

    public BDLocation(String province, String city) {
        this.province = province;
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
