/*
 * Turns AMap location callbacks into two abstract outcomes, onSuccess and onFail, that subclasses
 * implement. The platform Location callbacks are left empty, and only the AMapLocation callback
 * does work. When a fix comes with error code 0, it writes latitude, longitude and trimmed city
 * and district names into the location preferences before calling onSuccess. Because apply updates
 * the in-memory preferences at once, code that reads them from onSuccess already sees the new
 * values.
 */
package com.zalvidor.appbase.location;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.core.AMapLocException;
import com.zalvidor.appbase.BaseApplication;
import com.zalvidor.appbase.BaseConstant;
import com.zalvidor.appbase.ui.UIHelper;

/**
 * 地图定位监听
 */
public abstract class MapLocationListener implements AMapLocationListener,BaseConstant {

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation == null) {
            UIHelper.printDebugLog("onInitFail: 0 message: amapLocation is null");
            // A null callback is reported with code 0, the same number that marks success on the
            // non-null path.
            onFail(0, "message: amapLocation is null");
        } else {
            AMapLocException exception = amapLocation.getAMapException();
            UIHelper.printDebugLog("onReceiveLocation: " + amapLocation + " errorCode: " + exception.getErrorCode());
            // The error code decides between the two paths: 0 means a usable fix, and anything
            // else goes to onFail with the SDK's message.
            if (exception.getErrorCode() != 0) {
                UIHelper.printDebugLog("onInitFail: " + exception.getErrorCode() + " message: " + exception.getErrorMessage());
                onFail(exception.getErrorCode(), exception.getErrorMessage());
            } else {
                SharedPreferences sharedPreferences = BaseApplication.getBaseAppContext().getLocationPreference();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Coordinates are narrowed to float for storage; MapManager.init reads these keys
                // back to seed its starting position.
                editor.putFloat("user_lat", (float) amapLocation.getLatitude());
                editor.putFloat("user_lng", (float) amapLocation.getLongitude());

                String city = amapLocation.getCity();
                String district = amapLocation.getDistrict();

                // An empty or null name leaves the previously stored value in place. Each replace
                // call deletes every occurrence of its character, not only a trailing one.
                if (!TextUtils.isEmpty(city))
                    editor.putString("user_locate_city", city.replace("市", ""));
                if (!TextUtils.isEmpty(district))
                    editor.putString("user_locate_distr", district.replace("区", "").replace("县", ""));
                editor.apply();

                // The bean gets the untrimmed city and district and full-precision doubles, unlike
                // the stored values.
                onSuccess(new LocationBean(amapLocation, city, district, amapLocation.getLatitude(), amapLocation.getLongitude()));
            }
        }
    }

    public abstract void onSuccess(LocationBean locationBean);

    public abstract void onFail(int code, String msg);
}
