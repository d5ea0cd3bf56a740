/*
 * Wraps one AMap MapView. It configures the map, forwards each map callback to an optional
 * OnMapMultipleListener, acts as the map's LocationSource, and keeps a list of info markers keyed
 * by a caller data object. Location updates flow from LocationManager to the inner
 * LocationListener, which feeds the map's my-location display, moves the animated location marker
 * and notifies the multiple listener. The host must call initMapview before the lifecycle methods
 * (onResume, onPause, onSaveInstanceState, onDestroy), which use mapView without a null check. A
 * persisted toggle in the location preferences decides whether location updates run.
 */
package com.zalvidor.appbase.location;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.zalvidor.appbase.BaseApplication;
import com.zalvidor.appbase.BaseConstant;
import com.zalvidor.appbase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图扩展封装
 *
 */
public class MapManager implements
        AMap.OnMapLoadedListener,
        AMap.OnMarkerDragListener,
        AMap.OnCameraChangeListener,
        AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter,
        AMap.OnInfoWindowClickListener,
        LocationSource,BaseConstant {

    private BaseApplication baseContext = BaseApplication.getBaseAppContext();
    private MapView mapView;
    private AMap aMap;
    /**
     * Fallback centre used until init finds a stored fix; callers read it through
     * getDefaultLatlng.
     */
    private LatLng defaultLatlng = new LatLng(30.213701248168945, 120.13360595703125);
    /**
     * Null until init loads a stored fix or a location update succeeds.
     */
    private LatLng currentLatLng;
    private OnMapMultipleListener onMapMultipleListener;
    private OnLocationChangedListener onLocationChangedListener;
    private LocationManager locationManager;
    private Marker locationMarker;
    /**
     * Markers added through addMapMarker; onCameraChange shows or hides them all together.
     */
    private List<Marker> infoMarkList = new ArrayList<>();
    /**
     * Zoom threshold for infoMarkList, where 0 turns zoom-based hiding off.
     */
    private int markVisibleGrade;
    /**
     * Records whether infoMarkList is shown, so onCameraChange loops over the markers only when
     * that state flips.
     */
    private boolean markVisibility = true;
    /**
     * Set by the first onPause and never cleared, so onResume restarts location only after a pause
     * has happened; the first start comes from activate.
     */
    private boolean locationFlag;
    private SharedPreferences locationPreference;

    /**
     * 一个地图的封装类，如需要二个地图请再次声明对象
     * @param mainActivity
     */
    public MapManager(Activity mainActivity) {
        // Uses an update interval of 5 seconds and a minimum distance of 10 meters.
        init(mainActivity, 5, 10);
    }


    /**
     * 一个地图的封装类，如需要二个地图请再次声明对象
     * @param mainActivity
     */
    public MapManager(Activity mainActivity, int Second, float Meter) {
        init(mainActivity, Second, Meter);
    }

    protected void init(Activity mainActivity, int Second, float Meter) {
        locationPreference = baseContext.getLocationPreference();
        float lat = locationPreference.getFloat("user_lat", 0f);
        float lng = locationPreference.getFloat("user_lng", 0f);
        // A stored 0 on either axis counts as no fix, since 0 is also the getFloat default.
        if (lat != 0 && lng != 0) {
            defaultLatlng = currentLatLng = new LatLng(lat, lng);
        }
        // Location results go to the inner LocationListener, which reads and updates this object's
        // fields.
        locationManager = new LocationManager(mainActivity, Second, Meter, new LocationListener());
    }

    /**
     * 用于展示高德地图
     * @param savedInstanceState 保存回调数据
     * @param mapView 地图对象
     */
    public void initMapview(Bundle savedInstanceState, MapView mapView) {
        // MapView.onCreate runs on every call, but the map is set up only once; a second call with
        // a different view keeps the first view's AMap.
        mapView.onCreate(savedInstanceState);
        this.mapView = mapView;
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }


    /**
     * 设置相机的一些初始化内容
     */
    protected void setUpMap() {

        //控件
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setCompassEnabled(true);

        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerDragListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnInfoWindowClickListener(this);

        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.locationpoint1));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.locationpoint2));

        // The location marker cycles through the two icons. No position is set here, so
        // LocationListener.onSuccess places it on the first fix.
        this.locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icons(giflist).period(50));
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.locationpoint));
        myLocationStyle.radiusFillColor(Color.argb(100, 172, 214, 255));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationRotateAngle(180);
        // Registering this object as LocationSource makes the map call activate and deactivate,
        // which start and stop LocationManager.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(2);

        //让名字显示在最底层
        aMap.setMapTextZIndex(-1);
    }

    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    public void onResume() {
        mapView.onResume();
        // All three conditions must hold: a pause has happened, the map has activated location and
        // not deactivated it, and the toggle is on.
        if(locationFlag&&onLocationChangedListener != null&&isLocationToggleOn()){
            locationManager.startLbs();
        }
    }

    public void onPause() {
        mapView.onPause();
        // Location is stopped on every pause whatever the toggle says, and stopLbs accepts an
        // already stopped manager.
        locationManager.stopLbs();
        locationFlag = true;
    }

    public void onDestroy() {
        // Only the view is destroyed; location is stopped in onPause and deactivate.
        mapView.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        if (onMapMultipleListener != null) onMapMultipleListener.onMapLoaded();
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        if (onMapMultipleListener != null) onMapMultipleListener.onMarkerDragStart(marker);
    }

    @Override
    public void onMarkerDrag(Marker marker) {
        if (onMapMultipleListener != null) onMapMultipleListener.onMarkerDrag(marker);
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        if (onMapMultipleListener != null) onMapMultipleListener.onMarkerDragEnd(marker);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Example: with grade 12 and markers shown, zooming from 13 to 11 takes the second branch,
        // hides them all and sets the flag false; zooming back to 12 shows them again. Zooms that
        // stay on one side of the threshold change nothing.
        if (markVisibleGrade != 0) {
            if (cameraPosition.zoom >= markVisibleGrade && markVisibility == false) {
                for (Marker marker : infoMarkList) {
                    marker.setVisible(true);
                }
                markVisibility = true;
            } else if (cameraPosition.zoom < markVisibleGrade && markVisibility == true) {
                for (Marker marker : infoMarkList) {
                    marker.setVisible(false);
                }
                markVisibility = false;
            }
        }
        if (onMapMultipleListener != null)
            onMapMultipleListener.onCameraChange(cameraPosition);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (onMapMultipleListener != null) onMapMultipleListener.onCameraChangeFinish(cameraPosition);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns false when no listener is set, leaving the click to the map's default handling.
        return onMapMultipleListener != null && onMapMultipleListener.onMarkerClick(marker);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // With no listener both info window methods return null, so the map falls back to its
        // default info window.
        return onMapMultipleListener != null ? onMapMultipleListener.getInfoWindow(marker) : null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return onMapMultipleListener != null ? onMapMultipleListener.getInfoContents(marker) : null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        if (onMapMultipleListener != null) onMapMultipleListener.onInfoWindowClick(marker);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.onLocationChangedListener = onLocationChangedListener;

        // The toggle is read again here and passed to the listener, so the listener learns whether
        // updates were actually started.
        if (isLocationToggleOn()) {
            locationManager.startLbs();
        }

        if (onMapMultipleListener != null) onMapMultipleListener.activate(isLocationToggleOn());
    }


    @Override
    public void deactivate() {
        this.onLocationChangedListener = null;
        locationManager.stopLbs();

        if (onMapMultipleListener != null) onMapMultipleListener.deactivate();
    }

    /**
     * 获取开关状态
     */
    public boolean isLocationToggleOn() {
        // Defaults to false, so location stays off until setLocationToggleOn(true) is called.
        // Changing it does not start or stop updates by itself; the next activate or onResume
        // reads it.
        return locationPreference.getBoolean("LocationToggleOn", false);
    }

    /**
     * 设置开关状态
     * @param LocationToggleOn true 位置监听开启，false就不会开启
     */
    public void setLocationToggleOn(boolean LocationToggleOn) {
        locationPreference.edit().putBoolean("LocationToggleOn", LocationToggleOn).apply();
    }

    /**
     * Only changes the stored value; the camera does not move.
     */
    public void setDefaultLatlng(LatLng latLng) {
        this.defaultLatlng = latLng;
    }

    public LatLng getDefaultLatlng() {
        return this.defaultLatlng;
    }

    public LatLng getCurrentLatLng() {
        return this.currentLatLng;
    }

    /**
     * The shorter overloads pass resId 0 for the default icon and grade 0 for a marker that is
     * always visible.
     */
    public void addMapMarker(Object object, double lat, double lng, String title, String snippet) {
        addMapMarker(object, 0, lat, lng, title, snippet);
    }

    public void addMapMarker(Object object, double lat, double lng, String title, String snippet, int grade) {
        addMapMarker(object, 0, lat, lng, title, snippet, grade);
    }

    public void addMapMarker(Object object, int resId, double lat, double lng, String title, String snippet) {
        addMapMarker(object, resId, lat, lng, title, snippet, 0);
    }

    /**
     * 添加Marker
     *
     * @param object     数据对象
     * @param resId      标头图片，0表示默认
     * @param lat        纬度
     * @param lng        经度
     * @param title      标题
     * @param snippet    标题详情
     * @param grade      设置用来显示的级别
     */
    public void addMapMarker(Object object, int resId, double lat, double lng, String title, String snippet, int grade) {

        MarkerOptions markerOption = new MarkerOptions();

        if (resId != 0) {
            markerOption.icon(BitmapDescriptorFactory.fromResource(resId));
        } else {
            markerOption.icon(BitmapDescriptorFactory.defaultMarker(210f));
        }

        markerOption.position(new LatLng(lat, lng));
        markerOption.title(title);
        if (!TextUtils.isEmpty(snippet)) {
            markerOption.snippet(snippet);
        }

        markerOption.draggable(false);//设置Marker不可拖动

        Marker marker = aMap.addMarker(markerOption);
        // removeMarkers compares this object with equals, so adding again with an equal object
        // replaces the earlier marker.
        marker.setObject(object);
        // While markers are hidden below the grade, a new one is hidden too.
        marker.setVisible(grade == 0 || markVisibility);

        // Runs after the new marker is added but before it is listed, so only an earlier entry
        // with an equal object is dropped from the list and the map.
        removeMarkers(object);
        infoMarkList.add(marker);

        // Each call overwrites the threshold for the whole list, so the last grade wins. For
        // example, adding a grade-0 marker after grade-12 ones turns zoom hiding off for all of
        // them.
        setMarkVisibleGrade(grade);
    }

    /**
     * 删除标点
     *
     * @return 删除标点
     */
    public boolean removeMarkers(Object object) {
        boolean flag = false;

        try {
            for (Marker marker : infoMarkList) {
                // The break right after remove is needed: going on with the for-each after a
                // removal would throw ConcurrentModificationException. Only the first equal entry
                // goes, from the list and from the map. A null object matches no entry.
                if (object != null && object.equals(marker.getObject())) {
                    marker.remove();
                    infoMarkList.remove(marker);
                    break;
                }
            }
            // Returns true even when nothing matched. It returns false only when an exception was
            // caught.
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    public int getMarkVisibleGrade() {
        return markVisibleGrade;
    }

    public void setMarkVisibleGrade(int markVisibleGrade) {
        // Takes effect on the next camera change; markers keep their current visibility until
        // then.
        this.markVisibleGrade = markVisibleGrade;
    }

    /**
     * 地图移动到定点
     *
     * @param latLngMTD 移动到的经纬度
     * @param grade   移动放大的倍数
     */
    public void moveCamera(LatLng latLngMTD, int grade) {
        // Jumps without animation, using grade as the zoom level.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngMTD, grade));
    }

    /**
     * Can be set at any time; every forwarding method checks for null, so callbacks that arrive
     * before this are dropped.
     */
    public void setOnMapMultipleListener(OnMapMultipleListener onMapMultipleListener) {
        this.onMapMultipleListener = onMapMultipleListener;
    }

    /**
     * Every map event that MapManager handles, plus the location outcomes, goes through this one
     * interface, so an implementer must provide all of its methods.
     */
    public interface OnMapMultipleListener {
        void onMapLoaded();

        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);

        boolean onMarkerClick(Marker marker);

        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);

        void onInfoWindowClick(Marker marker);

        void activate(boolean isLocationToggleOn);

        void deactivate();

        void onLocationSuccess(LocationBean locationBean);

        void onLocationFail(int code, String msg);
    }

    /**
     * An inner class, so it can read and update the outer MapManager's listeners, currentLatLng
     * and locationMarker.
     */
    class LocationListener extends MapLocationListener {

        @Override
        public void onSuccess(LocationBean locationBean) {
            // While the map has location deactivated, currentLatLng and the marker are not
            // updated, but the multiple listener is still told about the fix.
            if (onLocationChangedListener != null) {
                //显示系统小蓝点
                onLocationChangedListener.onLocationChanged(locationBean.getAmapLocation());
                currentLatLng = new LatLng(locationBean.getLatitude(), locationBean.getLongitude());
                locationMarker.setPosition(currentLatLng);
            }

            if (onMapMultipleListener != null) onMapMultipleListener.onLocationSuccess(locationBean);
        }

        @Override
        public void onFail(int code, String msg) {
            // Failures only reach the multiple listener; the map's location display and
            // currentLatLng are left unchanged.
            if (onMapMultipleListener != null) onMapMultipleListener.onLocationFail(code, msg);
        }
    }
}
