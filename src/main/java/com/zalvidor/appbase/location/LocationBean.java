/*
 * Bundles one location result, fixed in the constructor: the AMap location object, a city and
 * district name, and latitude and longitude as doubles. There are no setters, so a bean never
 * changes after it is built.
 */
package com.zalvidor.appbase.location;

import com.amap.api.location.AMapLocation;

/**
 * 定位结果
 */
public class LocationBean {

    private AMapLocation amapLocation;
    private String city;
    private String district;
    private double latitude;
    private double longitude;

    public LocationBean(AMapLocation amapLocation, String city, String district, double latitude, double longitude) {
        this.amapLocation = amapLocation;
        this.city = city;
        this.district = district;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public AMapLocation getAmapLocation() {
        return amapLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
