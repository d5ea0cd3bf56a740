// 替身：代替高德地图 SDK（com.amap.api.maps.AMap），不绘制地图，只保存状态并回调监听。
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图对象
 */
public class AMap {

    /** 默认相机：北京，缩放 10 */
    CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private OnMapLoadedListener onMapLoadedListener;
    /**
     * The drag, marker-click and info window listeners and the adapter are stored but never called
     * here; the SDK calls them on touches and info windows.
     */
    private OnMarkerDragListener onMarkerDragListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMarkerClickListener onMarkerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private LocationSource locationSource;

    AMap() {
    }

    /** 地图加载完成 */
    void onLoaded() {
        if (onMapLoadedListener != null) onMapLoadedListener.onMapLoaded();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** 移动相机并通知相机监听 */
    public void moveCamera(CameraUpdate cameraUpdate) {
        camera = cameraUpdate.position;
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
            onCameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMapScreenMarkers() {
        // Returns the live list of all markers not yet removed, ignoring the camera, while the SDK
        // gives only the markers inside the current screen.
        return markers;
    }

    public void setLocationSource(LocationSource locationSource) {
        this.locationSource = locationSource;
    }

    /** 开启时激活定位源，关闭时停用 */
    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null) return;
        if (enabled) {
            // Locations that the source reports are dropped here; the SDK moves its my-location
            // dot with them.
            locationSource.activate(location -> {
            });
        } else {
            locationSource.deactivate();
        }
    }

    /** 只影响绘制，替身不绘制 */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    /** 只影响绘制，替身不绘制 */
    public void setMyLocationRotateAngle(float angle) {
    }

    /** 只影响绘制，替身不绘制 */
    public void setMyLocationType(int type) {
    }

    /** 只影响绘制，替身不绘制 */
    public void setMapTextZIndex(int zIndex) {
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.onMapLoadedListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        this.onMarkerDragListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }
}
