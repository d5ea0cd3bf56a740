// 替身：代替高德定位 SDK（com.amap.api.location.LocationManagerProxy），定位交给 Android 的 LocationManager，城市和区县由 Geocoder 查出。
package com.amap.api.location;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.amap.api.location.core.AMapLocException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 定位管理代理
 */
public class LocationManagerProxy {

    /** IO 异常的错误码 */
    private static final int ERROR_CODE_IO = 21;

    private final LocationManager locationManager;
    private final Geocoder geocoder;
    private final Map<AMapLocationListener, LocationListener> listeners = new HashMap<>();
    private boolean gpsEnable;

    private LocationManagerProxy(Activity activity) {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(activity);
    }

    public static LocationManagerProxy getInstance(Activity activity) {
        return new LocationManagerProxy(activity);
    }

    /** 开启时用 GPS 定位，否则用网络定位 */
    public void setGpsEnable(boolean gpsEnable) {
        this.gpsEnable = gpsEnable;
    }

    /**
     * 请求定位，每次定位转成 AMapLocation 交给监听
     *
     * @param provider    高德定位方式，这里由 setGpsEnable 决定
     * @param minTime     最小间隔（毫秒）
     * @param minDistance 最小距离（米）
     */
    public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        LocationListener locationListener = location -> listener.onLocationChanged(toAMapLocation(location));
        listeners.put(listener, locationListener);
        locationManager.requestLocationUpdates(gpsEnable ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER,
                minTime, minDistance, locationListener);
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener locationListener = listeners.remove(listener);
        if (locationListener != null) locationManager.removeUpdates(locationListener);
    }

    /** 停止所有定位 */
    public void destroy() {
        for (LocationListener locationListener : listeners.values()) {
            locationManager.removeUpdates(locationListener);
        }
        listeners.clear();
    }

    /** 查出城市和区县，查询失败时给出错误码 */
    private AMapLocation toAMapLocation(Location location) {
        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            Address address = addresses == null || addresses.isEmpty() ? null : addresses.get(0);
            return new AMapLocation(location, address == null ? null : address.getLocality(),
                    address == null ? null : address.getSubLocality(), new AMapLocException(0, "success"));
        } catch (IOException e) {
            return new AMapLocation(location, null, null, new AMapLocException(ERROR_CODE_IO, e.getMessage()));
        }
    }
}
