/*
 * Robolectric checks of the home tab and the picture browser, reusing RefreshListTest's local
 * server and its request and response maps. The first test seeds a cached channel list of one item
 * and a server reply of two. It mounts TabItemFragmentA, checks that the banner shows the cache
 * first and then the reply after exactly one request, and checks that the list holds the reply
 * too. Next it checks that a banner tap toasts the channel and opens PictureViewActivity at index
 * 0, and that the title's right text opens RefreshListActivity. The second test checks that the
 * browser opens with all URLs and the given current page.
 */
package com.zalvidor.android.hangzhouminsu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.zalvidor.android.hangzhouminsu.activities.RefreshListActivity;
import com.zalvidor.android.hangzhouminsu.activities.RootTabActivity;
import com.zalvidor.android.hangzhouminsu.beans.SampleInfo;
import com.zalvidor.android.hangzhouminsu.fragments.TabItemFragmentA;
import com.zalvidor.appbase.BaseApplication;
import com.zalvidor.appbase.ui.views.imagebrowse.PictureViewActivity;
import com.zalvidor.appbase.ui.views.imageswitch.ImageSwitcher;
import com.zalvidor.appbase.ui.views.pullrefresh.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeSampleTest {

    @Before
    public void serve() throws Exception {
        // Resets the shared request log and responses, and points the Host preference at the one
        // server.
        new RefreshListTest().serve();
    }

    @Test
    public void homeFillsBannerFromCacheThenResponseAndOpensPicturesAndList() throws Exception {
        // The whole path is the key because it has no page parameter, so the server's regex leaves
        // the path unchanged.
        RefreshListTest.pages.put("/artcle!list.action?projectTypeId=72", RefreshListTest.page("rtcle", "甲", "乙"));
        // commit rather than apply, so the cache is on disk before the fragment reads it.
        BaseApplication.getBaseAppContext().getPublicPreference().edit()
                .putString("CacheChannelList", RefreshListTest.page("rtcle", "缓存")).commit();

        RootTabActivity activity = Robolectric.buildActivity(RootTabActivity.class).setup().get();
        TabItemFragmentA fragment = new TabItemFragmentA();
        Bundle args = new Bundle();
        args.putInt("TabPosition", 0);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        // Runs the transaction now so the fragment's views exist on the next line.
        activity.getSupportFragmentManager().executePendingTransactions();
        ImageSwitcher banner = (ImageSwitcher) fragment.getView().findViewById(R.id.imgswitch);
        XListView list = (XListView) fragment.getView().findViewById(R.id.refresh_lv);
        // One page from the cache, shown before any network reply.
        assertEquals(1, banner.getAdapter().getCount());

        // Waits for the two-item reply and for the pager to lay out a page, so there is a child to
        // click.
        RefreshListTest.waitFor(() -> banner.getAdapter().getCount() == 2 && banner.getChildCount() > 0);
        // The banner and list both fill from this single request.
        assertEquals(1, RefreshListTest.requests.size());
        // Position 2 because the header is at 0: "甲" is at 1 and "乙" is at 2.
        assertEquals("乙", ((SampleInfo) list.getItemAtPosition(2)).getName());

        banner.getChildAt(0).performClick();
        // page() sets channelName to "频道" plus the name, so the first banner item toasts "点击了频道甲".
        assertEquals("点击了频道甲", ShadowToast.getTextOfLatestToast());
        Intent pictures = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureViewActivity.class.getName(), pictures.getComponent().getClassName());
        // The index of the tapped banner page is passed as "Position".
        assertEquals(0, pictures.getIntExtra("Position", -1));

        activity.findViewById(R.id.right_tv).performClick();
        assertEquals(RefreshListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pictureBrowserShowsUrlsFromGivenPosition() {
        RootTabActivity activity = Robolectric.buildActivity(RootTabActivity.class).setup().get();
        // Three URLs, starting from index 1.
        PictureViewActivity.startPictureBrowsing(activity, 1, new ArrayList<>(Arrays.asList("file:///a.jpg", "file:///b.jpg", "file:///c.jpg")));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PictureViewActivity browser = Robolectric.buildActivity(PictureViewActivity.class, intent).setup().get();
        // The pager is the first child of the content root.
        ViewPager pager = (ViewPager) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager opens on the requested index, not on 0.
        assertEquals(1, pager.getCurrentItem());
    }
}
