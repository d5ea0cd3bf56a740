// 替身：代替高德定位 SDK（com.amap.api.location.AMapLocationListener）。
package com.amap.api.location;

import android.location.LocationListener;

/**
 * 定位监听
 */
public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation amapLocation);
}
