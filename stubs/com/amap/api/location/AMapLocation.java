// 替身：代替高德定位 SDK（com.amap.api.location.AMapLocation）。
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

/**
 * 定位结果：位置、城市、区县和错误信息
 */
public class AMapLocation extends Location {

    private final String city;
    private final String district;
    private final AMapLocException exception;

    public AMapLocation(Location location, String city, String district, AMapLocException exception) {
        super(location);
        this.city = city;
        this.district = district;
        this.exception = exception;
    }

    public AMapLocException getAMapException() {
        return exception;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
