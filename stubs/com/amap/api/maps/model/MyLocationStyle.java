// 替身：代替高德地图 SDK（com.amap.api.maps.model.MyLocationStyle）。
package com.amap.api.maps.model;

/**
 * 定位点样式
 */
public class MyLocationStyle {

    BitmapDescriptor myLocationIcon;
    int radiusFillColor;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }
}
