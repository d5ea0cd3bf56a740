// 替身：代替高德地图 SDK（com.amap.api.maps.model.LatLng）。
package com.amap.api.maps.model;

/**
 * 经纬度
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // Both values are kept as given; AMap's LatLng clamps latitude and wraps longitude.
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
