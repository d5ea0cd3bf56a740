/*
 * Checks how BaseConfig picks its hosts. The host preference starts seeded with the debug host and
 * can be overridden by writing Host. putRealHostFlag and removeRealHostFlag toggle the real flag,
 * and once the preference is cleared while real, getHost returns the base host. isReal stays true
 * after the flag is removed once the app is no longer debuggable, and the image host then equals
 * the resource host.
 */
package com.zalvidor.appbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseConfigTest {

    @Test
    public void hostFollowsPreferenceAndRealFlagOnlyInDebugMode() {
        BaseApplication app = BaseApplication.getBaseAppContext();
        assertEquals(BaseConfig.getBaseHostDebug(), BaseConfig.getHost());
        assertEquals(BaseConfig.getBaseHostDebug(), app.getHostInfoPreference().getString("Host", ""));
        app.getHostInfoPreference().edit().putString("Host", "http://127.0.0.1:8080/").commit();
        assertEquals("http://127.0.0.1:8080/", BaseConfig.getHost());

        assertFalse(BaseConfig.isReal());
        BaseConfig.putRealHostFlag();
        assertTrue(BaseConfig.isReal());
        app.getHostInfoPreference().edit().clear().commit();
        assertEquals(BaseConfig.getBaseHost(), BaseConfig.getHost());

        BaseConfig.removeRealHostFlag();
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(BaseConfig.isReal());
        assertEquals(BaseConfig.getResHost(), BaseConfig.getImgHost());
    }
}
