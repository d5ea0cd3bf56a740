// 替身：代替高德地图 SDK（com.amap.api.maps.LocationSource）。
package com.amap.api.maps;

import android.location.Location;

/**
 * 定位源：地图开启定位时激活，关闭时停用
 */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
