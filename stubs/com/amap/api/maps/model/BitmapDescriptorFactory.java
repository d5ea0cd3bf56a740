// 替身：代替高德地图 SDK（com.amap.api.maps.model.BitmapDescriptorFactory）。
package com.amap.api.maps.model;

/**
 * 标记图标工厂
 */
public class BitmapDescriptorFactory {

    /**
     * Only the id is recorded here; AMap loads the image from resources.
     */
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId, 0);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(0, hue);
    }
}
