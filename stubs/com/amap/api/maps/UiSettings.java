// 替身：代替高德地图 SDK（com.amap.api.maps.UiSettings）。
package com.amap.api.maps;

/**
 * 地图控件设置
 */
public class UiSettings {

    /** 指南针只影响绘制，替身不绘制 */
    public void setCompassEnabled(boolean enabled) {
    }
}
