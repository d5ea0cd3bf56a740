/*
 * Drives the debug menu that opens on a long press of the title bar. Every choice must finish the
 * activity and restart the tab activity. choose(1), the RealHost entry, sets HostFlag in the
 * public preferences. choose(0) removes HostFlag but keeps other keys, and choose(2) clears the
 * cache entry. The order matters, because each step checks the state left by the one before it.
 */
package com.zalvidor.appbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zalvidor.android.hangzhouminsu.R;
import com.zalvidor.android.hangzhouminsu.activities.RootAppCompatActivity;
import com.zalvidor.android.hangzhouminsu.activities.RootTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DebugToolTest {

    private void choose(int which) {
        RootAppCompatActivity activity = Robolectric.buildActivity(RootAppCompatActivity.class).setup().get();
        // performLongClick returns true only when the long press was handled, so this also checks
        // that a long-click handler is attached to the title.
        assertTrue(activity.getActionBar().getCustomView().findViewById(R.id.base_title_tv).performLongClick());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("RealHost", dialog.getListView().getAdapter().getItem(1));
        shadowOf(dialog).clickOnItem(which);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(BaseApplication.getBaseAppContext()).getNextStartedActivity();
        assertEquals(RootTabActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void longPressOnTitleSwitchesHostOrClearsCacheAndReboots() {
        SharedPreferences prefs = BaseApplication.getBaseAppContext().getPublicPreference();
        choose(1);
        assertTrue(prefs.getBoolean("HostFlag", false));
        prefs.edit().putString("Cache", "x").commit();
        choose(0);
        assertFalse(prefs.contains("HostFlag"));
        assertTrue(prefs.contains("Cache"));
        choose(2);
        assertFalse(prefs.contains("Cache"));
    }
}
