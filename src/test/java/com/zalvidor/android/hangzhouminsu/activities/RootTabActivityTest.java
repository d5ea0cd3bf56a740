/*
 * Drives the tab activity by clicking its radio buttons and checks, through the shadow WebView,
 * which fragment and page each tab shows. It also checks how the web client handles navigation and
 * that pressing back twice exits. TABS and URLS are parallel arrays indexed by tab position.
 * showTab is the shared step: it clicks a tab, drains the looper and returns the WebView of the
 * fragment now shown.
 */
package com.zalvidor.android.hangzhouminsu.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioGroup;

import com.zalvidor.android.hangzhouminsu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RootTabActivityTest {

    private static final Class<?>[] TABS = {Tab1Fragment.class, Tab2Fragment.class, Tab3Fragment.class, Tab4Fragment.class};
    private static final String[] URLS = {"http://wap.homestay.example/index.html", "http://wap.homestay.example/app/newslist.html",
            "http://wap.homestay.example/app/app_minsusearch.html", "http://wap.portal.example/center/appuc.html"};

    /**
     * Built fresh for each test, because JUnit creates a new instance of the test class for every
     * test method.
     */
    private RootTabActivity activity = Robolectric.buildActivity(RootTabActivity.class).setup().get();

    private WebView showTab(int i) {
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.base_tab_group);
        tabs.getChildAt(i).performClick();
        // The fragment replacement triggered by the click is queued on the main looper; without
        // idling, findFragmentById could still return the previous tab's fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(TABS[i], shown.getClass());
        return (WebView) shown.getView().findViewById(R.id.web_data);
    }

    @Test
    public void eachTabShowsItsWebPage() {
        // Walks from the last tab back to the first, so each tab is reached by switching away from
        // another tab, not only from the initial state.
        for (int i = 3; i >= 0; i--) {
            assertEquals(URLS[i], shadowOf(showTab(i)).getLastLoadedUrl());
        }
    }

    @Test
    public void linksStayInWebViewAndLoginScriptRunsOnOwnHost() {
        // Only tabs 0 and 3 are checked. For each, an outside link must stay inside the WebView,
        // because shouldOverrideUrlLoading returns true and loads it. The login script, recognised
        // by its getElementById('username') text, must run only when the finished page is that
        // tab's own URL.
        for (int i : new int[]{0, 3}) {
            WebView web = showTab(i);
            WebViewClient client = shadowOf(web).getWebViewClient();
            assertTrue(client.shouldOverrideUrlLoading(web, "http://other.example/a.html"));
            assertEquals("http://other.example/a.html", shadowOf(web).getLastLoadedUrl());
            client.onPageFinished(web, "http://other.example/a.html");
            assertFalse(shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
            client.onPageFinished(web, URLS[i]);
            assertTrue(shadowOf(web).getLastLoadedUrl().contains("getElementById('username')"));
        }
    }

    @Test
    public void backTwiceExits() {
        // A second activity is opened so the test can show that the final back press also finishes
        // other open activities.
        MaintoActivity other = Robolectric.buildActivity(MaintoActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(other.isFinishing());
    }
}
