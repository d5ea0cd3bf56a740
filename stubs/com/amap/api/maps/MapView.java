// 替身：代替高德地图 SDK（com.amap.api.maps.MapView），不做原生地图渲染。
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * 地图视图，持有一个 AMap
 */
public class MapView extends View {

    private final AMap map = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /** 恢复保存的相机位置 */
    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray("map_camera");
        if (camera != null) {
            map.camera = new CameraPosition(new LatLng(camera[0], camera[1]), (float) camera[2]);
        }
    }

    /** 保存相机位置 */
    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDoubleArray("map_camera", new double[]{camera.target.latitude, camera.target.longitude, camera.zoom});
    }

    /** 不绘制，无需处理 */
    public void onResume() {
    }

    /** 不绘制，无需处理 */
    public void onPause() {
    }

    /** 销毁地图，停用定位源 */
    public void onDestroy() {
        // Markers, listeners and the camera stay in the AMap here, while the SDK frees the whole
        // map.
        map.setMyLocationEnabled(false);
    }

    /** 显示后通知地图加载完成 */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(map::onLoaded);
    }
}
