/*
 * Tests the map tab fragment inside the tab activity. It covers the camera and sample markers on
 * load, location fixes fed through the shadow location manager, and reverse geocoding into the
 * location preferences. It also covers zoom-dependent marker visibility and how the map location
 * listener handles null and partial results. GeoShadow replaces Geocoder.getFromLocation for this
 * class, so a fix resolves to a fixed city and district, or fails with IOException while error is
 * set. host() must run before any map or location step, because it creates the controller that
 * fix() and the pause and resume calls rely on.
 */
package com.zalvidor.android.hangzhouminsu.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.core.AMapLocException;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.zalvidor.android.hangzhouminsu.R;
import com.zalvidor.android.hangzhouminsu.activities.RootTabActivity;
import com.zalvidor.appbase.BaseApplication;
import com.zalvidor.appbase.location.LocationBean;
import com.zalvidor.appbase.location.MapLocationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapSampleTest.GeoShadow.class)
public class MapSampleTest {

    /** 地址查询：杭州市西湖区，error 非空时失败 */
    @Implements(Geocoder.class)
    public static class GeoShadow {
        /**
         * Static, so it is shared by every test in this class; a test that sets it clears it again
         * before expecting a successful lookup.
         */
        static String error;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) throws IOException {
            if (error != null) throw new IOException(error);
            Address address = new Address(Locale.CHINA);
            address.setLocality("杭州市");
            address.setSubLocality("西湖区");
            return Collections.singletonList(address);
        }
    }

    public static class MapFragment extends TabItemFragmentB {
        String fail;

        @Override
        public void onLocationFail(int errCode, String errMsg) {
            // Joins code and message with no separator, so code 21 with message offline is
            // recorded as 21offline.
            fail = errCode + errMsg;
        }
    }

    ActivityController<RootTabActivity> controller;
    MapFragment fragment = new MapFragment();
    /**
     * Read when the test instance is created; this is the same preference file in which the
     * fragment stores the resolved city and district.
     */
    SharedPreferences prefs = BaseApplication.getBaseAppContext().getLocationPreference();

    AMap host() {
        controller = Robolectric.buildActivity(RootTabActivity.class).setup();
        Bundle args = new Bundle();
        // Arguments are set before the transaction so they are present when the fragment is
        // created.
        args.putInt("TabPosition", 1);
        fragment.setArguments(args);
        controller.get().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        // Runs the replace synchronously, so fragment.getView() is non-null before the map view is
        // looked up; the looper idle then lets any posted map setup finish.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return ((MapView) fragment.getView().findViewById(R.id.map_view)).getMap();
    }

    void fix(ShadowLocationManager slm, double lat) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        // Longitude stays fixed and only latitude changes, so each fix can be told apart by a
        // marker's position.
        location.setLongitude(120.15);
        slm.simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mapLoadsMarksAndLocates() {
        // The toggle is written before host(), so the fragment already sees it when it starts.
        prefs.edit().putBoolean("LocationToggleOn", true).commit();
        AMap map = host();
        assertEquals(17, map.getCameraPosition().zoom, 0);
        assertEquals(30.2137, map.getCameraPosition().target.latitude, 1e-4);
        List<Marker> markers = map.getMapScreenMarkers();
        assertEquals(4, markers.size());
        assertEquals("SampleTitle2", markers.get(3).getTitle());

        ShadowLocationManager slm = shadowOf(controller.get().getSystemService(LocationManager.class));
        GeoShadow.error = "offline";
        fix(slm, 30.25);
        assertEquals("21offline", fragment.fail);
        assertFalse(prefs.contains("user_locate_city"));

        // Pausing must leave no location listener registered; resuming registers again so the next
        // fix is delivered.
        controller.pause();
        assertTrue(slm.getLocationUpdateListeners().isEmpty());
        controller.resume();
        GeoShadow.error = null;
        fix(slm, 30.26);
        // The stored values are the geocoded locality and sublocality with their last character
        // removed.
        assertEquals("杭州", prefs.getString("user_locate_city", null));
        assertEquals("西湖", prefs.getString("user_locate_distr", null));
        assertEquals(30.26, markers.get(0).getPosition().latitude, 1e-6);
    }

    @Test
    public void markersHideBelowGrade16() {
        AMap map = host();
        List<Marker> markers = map.getMapScreenMarkers();
        Marker sample = markers.get(1);
        LatLng point = fragment.mapManager.getDefaultLatlng();
        // 15.9 is just below grade 16, the level at which these markers are shown.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 15.9f));
        assertFalse(sample.isVisible());
        // 同一数据再加一次: 旧标点从地图移除, 新标点随级别隐藏
        fragment.mapManager.addMapMarker(sample.getObject(), 30.2, 120.1, "新", null, 16);
        assertFalse(markers.contains(sample));
        assertEquals(4, markers.size());
        // The replacement marker is appended at the end of the screen-marker list and starts
        // hidden, because the camera is still at 15.9.
        assertFalse(markers.get(3).isVisible());
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 16));
        assertTrue(markers.get(3).isVisible());
    }

    @Test
    public void listenerFailsOnNullAndKeepsNames() {
        StringBuilder log = new StringBuilder();
        MapLocationListener listener = new MapLocationListener() {
            public void onSuccess(LocationBean bean) {
                log.append("ok ");
            }

            public void onFail(int code, String msg) {
                log.append(code).append(' ');
            }
        };
        Location location = new Location(LocationManager.GPS_PROVIDER);
        listener.onLocationChanged((AMapLocation) null);
        // Both non-null results count as success, even though the second has an empty city and a
        // null district; the preference checks below show the second did not overwrite the names
        // stored from the first.
        listener.onLocationChanged(new AMapLocation(location, "杭州市", "余杭区", new AMapLocException(0, "")));
        listener.onLocationChanged(new AMapLocation(location, "", null, new AMapLocException(0, "")));
        assertEquals("0 ok ok ", log.toString());
        assertEquals("杭州", prefs.getString("user_locate_city", null));
        assertEquals("余杭", prefs.getString("user_locate_distr", null));
    }
}
