// 替身：代替高德地图 SDK（com.amap.api.maps.CameraUpdate）。
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * 相机变化：移动到的位置
 */
public class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
