/*
 * Wraps AMap's LocationManagerProxy so a caller can start and stop periodic location updates for
 * one listener, with a chosen interval, minimum distance and GPS setting. The constructors only
 * store settings, falling back to 60 seconds, 15 meters and GPS on. startLbs obtains the proxy and
 * requests updates. stopLbs removes the listener and destroys the proxy, and it acts only on the
 * proxy from the latest startLbs.
 */
package com.zalvidor.appbase.location;

import android.app.Activity;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.zalvidor.appbase.ui.UIHelper;

/**
 * 定位管理类
 */
public class LocationManager {

    private Activity activity;

    /**
     * Seconds between updates; for example, the default 60 becomes a 60000 ms request in startLbs.
     */
    private int sec = 60;

    /**
     * Minimum movement, in meters, before a new update is delivered.
     */
    private float distance = 15;

    private boolean gpsEnable = true;

    private AMapLocationListener aMapLocationListener;

    /**
     * 定位,构造器,定义间隔参数
     *
     * @param mainActivity
     * @param Second
     * @param Meter
     * @param gpsEnable             是否开启gps
     * @param aMapLocationListener
     */
    public LocationManager(Activity mainActivity, int Second, float Meter, boolean gpsEnable, AMapLocationListener aMapLocationListener) {
        this.activity = mainActivity;
        this.sec = Second;
        this.distance = Meter;
        this.gpsEnable = gpsEnable;
        this.aMapLocationListener = aMapLocationListener;
    }

    /**
     * 定位,构造器,定义间隔参数
     *
     * @param mainActivity
     * @param Second
     * @param Meter
     * @param aMapLocationListener
     */
    public LocationManager(Activity mainActivity, int Second, float Meter, AMapLocationListener aMapLocationListener) {
        // In this form gpsEnable keeps its default of true.
        this.activity = mainActivity;
        this.sec = Second;
        this.distance = Meter;
        this.aMapLocationListener = aMapLocationListener;
    }

    /**
     * 定位,构造器,使用默认定位参数
     *
     * @param mainActivity
     * @param aMapLocationListener
     */
    public LocationManager(Activity mainActivity, AMapLocationListener aMapLocationListener) {
        // Interval, distance and GPS setting all keep their field defaults.
        this.activity = mainActivity;
        this.aMapLocationListener = aMapLocationListener;
    }

    private LocationManagerProxy mLocationManagerProxy;

    /**
     * 启动定位监听
     */
    public void startLbs() {
        // This runs before the try, so a null activity throws out of startLbs instead of being
        // caught below.
        UIHelper.printDebugLog("startLbs: " + activity.toString());
        try {
            mLocationManagerProxy = LocationManagerProxy.getInstance(activity);

            mLocationManagerProxy.setGpsEnable(gpsEnable);

            // 请求定位数据：间隔 sec 秒（换算为毫秒），最小变化距离 distance 米
            mLocationManagerProxy.requestLocationData("lbs", sec * 1000, distance, aMapLocationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止定位监听
     */
    public void stopLbs() {
        UIHelper.printDebugLog("stopLbs: " + activity.toString());
        try {
            if (mLocationManagerProxy != null) {
                mLocationManagerProxy.removeUpdates(aMapLocationListener);
                mLocationManagerProxy.destroy();
            }
            // Cleared even when it was already null, so stopLbs can be called repeatedly and a
            // later startLbs gets a fresh proxy.
            mLocationManagerProxy = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
