/*
 * Tab page with a map view. init creates a MapManager, initViews binds it to the layout's MapView,
 * and the lifecycle callbacks forward save, pause, resume and destroy to it. resetData builds
 * three marker entries. When the map reports it has loaded, the camera moves to the manager's
 * default position at zoom 17 and one marker is added per entry. The remaining listener callbacks
 * do nothing.
 */
package com.zalvidor.android.hangzhouminsu.fragments;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.zalvidor.android.hangzhouminsu.R;
import com.zalvidor.android.hangzhouminsu.beans.SampleMapMarkInfo;
import com.zalvidor.appbase.location.LocationBean;
import com.zalvidor.appbase.location.MapManager;

import java.util.ArrayList;
import java.util.List;

public class TabItemFragmentB extends TabItemFragment implements MapManager.OnMapMultipleListener {


    /**
     * Created in init and used by initViews and every lifecycle callback, so it must exist before
     * those run.
     */
    protected MapManager mapManager;
    /**
     * Filled by resetData; onMapLoaded iterates it, so resetData must have run before the map
     * finishes loading or the loop throws.
     */
    protected List<SampleMapMarkInfo> markInfos;

    @Override
    protected void init(Bundle savedInstanceState) throws Exception {
        super.init(savedInstanceState);
        mapManager = new MapManager(baseActivity);
    }

    @Override
    public int getContextViewId() {
        return R.layout.layout_map_sample;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        MapView mapView = (MapView) findViewById(R.id.map_view);
        // savedInstanceState is passed through so the map can restore what onSaveInstanceState
        // stored via the manager.
        mapManager.initMapview(savedInstanceState, mapView);
        mapManager.setOnMapMultipleListener(this);
    }

    @Override
    public void resetData() {
        super.resetData();
        markInfos = new ArrayList<>();
        // No setters are called on this first entry, so its position and title are whatever a new
        // SampleMapMarkInfo holds.
        SampleMapMarkInfo markInfo = new SampleMapMarkInfo();
        markInfos.add(markInfo);
        SampleMapMarkInfo markInfo1 = new SampleMapMarkInfo();
        markInfo1.setLatitude(30.212566);
        markInfo1.setLongitude(120.132588);
        markInfo1.setTitle("SampleTitle1");
        markInfos.add(markInfo1);
        SampleMapMarkInfo markInfo2 = new SampleMapMarkInfo();
        markInfo2.setLatitude(30.211962);
        markInfo2.setLongitude(120.134325);
        markInfo2.setTitle("SampleTitle2");
        markInfos.add(markInfo2);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each lifecycle forward calls super first and then the manager, keeping the map view in
        // step with the fragment.
        mapManager.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapManager.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        mapManager.moveCamera(mapManager.getDefaultLatlng(), 17);
        // Each entry is passed along with its own coordinates, title and snippet; resetData never
        // sets a snippet.
        for (SampleMapMarkInfo markInfo : markInfos) {
            mapManager.addMapMarker(markInfo, markInfo.getLatitude(), markInfo.getLongitude(), markInfo.getTitle(), markInfo.getSnippet());
        }
        mapManager.setMarkVisibleGrade(16);
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public void activate(boolean isLocateSelf) {

    }

    @Override
    public void onLocationSuccess(LocationBean locationBean) {

    }

    @Override
    public void onLocationFail(int errCode, String errMsg) {

    }

    @Override
    public void deactivate() {

    }
}
