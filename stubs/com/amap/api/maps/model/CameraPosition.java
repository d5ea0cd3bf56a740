// 替身：代替高德地图 SDK（com.amap.api.maps.model.CameraPosition）。
package com.amap.api.maps.model;

/**
 * 相机位置：中心点和缩放级别
 */
public class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
