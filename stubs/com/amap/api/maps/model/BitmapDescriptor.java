// 替身：代替高德地图 SDK（com.amap.api.maps.model.BitmapDescriptor）。
package com.amap.api.maps.model;

/**
 * 标记图标：资源图片或默认标记的色相
 */
public class BitmapDescriptor {

    /**
     * The AMap class wraps a loaded bitmap; this stub keeps only the resource id or hue.
     */
    final int resId;
    final float hue;

    BitmapDescriptor(int resId, float hue) {
        this.resId = resId;
        this.hue = hue;
    }
}
