/*
 * Exercises the base application's accessors inside Robolectric's environment: app and device info
 * from the manifest and Build, and network state through the shadow ConnectivityManager. It also
 * checks that the preference files are kept apart and what reboot does. The app field comes from
 * the static base context, so every test works on the Application object that Robolectric created
 * for that test.
 */
package com.zalvidor.appbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.zalvidor.android.hangzhouminsu.activities.RootAppCompatActivity;
import com.zalvidor.android.hangzhouminsu.activities.RootTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    private final BaseApplication app = BaseApplication.getBaseAppContext();

    @Test
    public void appAndDeviceInfo() {
        assertEquals("杭州民宿", app.getAppName());
        assertEquals(1, app.getAppVersionCode());
        assertEquals("1.0", app.getAppVersionName());
        assertEquals("zalvidor", app.getAppChannelName());
        assertEquals(Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE, app.getDeviceInfo());
    }

    @Test
    public void networkStateAndType() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each network() call builds a connected NetworkInfo, so only the type and the extra info
        // decide which NETTYPE constant is returned.
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, null));
        assertTrue(app.isNetworkConnected());
        assertEquals(BaseConfig.NETTYPE_WIFI, app.getNetworkType());
        // Mobile networks are told apart by their extra info; the test passes one value in upper
        // case and one in lower case.
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, "CMNET"));
        assertEquals(BaseConfig.NETTYPE_CMNET, app.getNetworkType());
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, "cmwap"));
        assertEquals(BaseConfig.NETTYPE_CMWAP, app.getNetworkType());
        // With no active network, the app reports not connected and type 0.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(app.isNetworkConnected());
        assertEquals(0, app.getNetworkType());
    }

    @Test
    public void preferenceFilesAreSeparate() {
        app.getPublicPreference().edit().putString("k", "public").commit();
        // Private preferences are keyed by the integer argument: ids 7 and 8 give separate files,
        // so a key written under 7 is absent under 8.
        app.getPrivatePreference(7).edit().putString("k", "private").commit();
        app.getHostInfoPreference().edit().putString("k", "host").commit();
        app.getLocationPreference().edit().putString("k", "location").commit();
        assertEquals("public", app.getPublicPreference().getString("k", null));
        assertEquals("private", app.getPrivatePreference(7).getString("k", null));
        assertFalse(app.getPrivatePreference(8).contains("k"));
        assertEquals("host", app.getHostInfoPreference().getString("k", null));
        assertEquals("location", app.getLocationPreference().getString("k", null));
    }

    @Test
    public void exitFinishesActivitiesAndRebootStartsLauncher() {
        Activity first = Robolectric.buildActivity(RootAppCompatActivity.class).setup().get();
        Activity second = Robolectric.buildActivity(RootAppCompatActivity.class).setup().get();
        // reboot must finish every open activity and start the launcher activity from the
        // application context, which needs FLAG_ACTIVITY_NEW_TASK because there is no calling
        // activity task.
        app.reboot();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RootTabActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * Creates a CONNECTED NetworkInfo of the given type; extraInfo may be null, as it is for wifi.
     */
    private static NetworkInfo network(int type, String extraInfo) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf(info).setExtraInfo(extraInfo);
        return info;
    }
}
