/*
 * Checks that application startup wires up the global services and that the launcher intent opens
 * the tab activity on its first tab. The Application that Robolectric creates must be the app's
 * own subclass and registered as the shared base context. The image loader must be initialised,
 * and the crash handler must be installed as the default uncaught-exception handler. The launch
 * intent is then built into RootTabActivity, which must show four tab buttons with the first one
 * checked and place Tab1Fragment in the container. That fragment's WebView must have loaded the
 * expected start URL.
 */
package com.zalvidor.android.hangzhouminsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvidor.android.hangzhouminsu.activities.RootTabActivity;
import com.zalvidor.android.hangzhouminsu.activities.Tab1Fragment;
import com.zalvidor.appbase.BaseApplication;
import com.zalvidor.appbase.commons.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationStartsAndLauncherOpensFirstTab() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof RootApplication);
        // assertSame rather than assertEquals: the static accessor must return this exact
        // instance.
        assertSame(app, BaseApplication.getBaseAppContext());
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(RootTabActivity.class.getName(), launch.getComponent().getClassName());
        RootTabActivity activity = Robolectric.buildActivity(RootTabActivity.class, launch).setup().get();
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.base_tab_group);
        assertEquals(4, tabs.getChildCount());
        assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof Tab1Fragment);
        WebView web = (WebView) shown.getView().findViewById(R.id.web_data);
        assertEquals("http://wap.homestay.example/index.html", shadowOf(web).getLastLoadedUrl());
    }
}
