/*
 * Smoke-tests the base activity and adapter classes through concrete app screens. It covers titles
 * in the custom action bar, the detail screen's header spacer and list header and footer, and the
 * pager tab strips and pages. It also covers field visibility on the register and reset-password
 * forms, the base layout, and BasicAdapter's page index. open builds an activity through its full
 * lifecycle, title reads the action bar title, and texts flattens a container's text into one
 * space-separated string.
 */
package com.zalvidor.appbase.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvidor.android.hangzhouminsu.R;
import com.zalvidor.android.hangzhouminsu.activities.DetailTransActivity;
import com.zalvidor.android.hangzhouminsu.activities.MaintoActivity;
import com.zalvidor.android.hangzhouminsu.activities.PagerTabActivity;
import com.zalvidor.android.hangzhouminsu.activities.RegistActivity;
import com.zalvidor.android.hangzhouminsu.activities.ResetPwdActivity;
import com.zalvidor.android.hangzhouminsu.activities.RootAppCompatActivity;
import com.zalvidor.android.hangzhouminsu.activities.RootTabActivity;
import com.zalvidor.android.hangzhouminsu.fragments.TabItemFragmentD;
import com.zalvidor.appbase.ui.adapters.BasicAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseActivitiesTest {

    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.getActionBar().getCustomView().findViewById(R.id.base_title_tv)).getText().toString();
    }

    private static String texts(ViewGroup group) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Pager pages keep their text in a sample_tv child, while title strip items are
            // TextViews themselves, so the child is used when no sample_tv is found.
            View page = child.findViewById(R.id.sample_tv);
            sb.append(((TextView) (page == null ? child : page)).getText()).append(' ');
        }
        // trim drops the space added after the last item; an empty group gives an empty string.
        return sb.toString().trim();
    }

    @Test
    public void detailTransHasHeaderSpacerAndFooter() {
        DetailTransActivity activity = open(DetailTransActivity.class);
        assertEquals("详情", title(activity));
        assertTrue(activity.headerHeight > 0);
        assertEquals(activity.headerHeight, activity.headerViewContainer.getChildAt(0).getLayoutParams().height);
        assertEquals(1, activity.listView.getHeaderViewsCount());
        assertEquals(1, activity.listView.getFooterViewsCount());
    }

    @Test
    public void pagerFragmentShowsThreePages() {
        RootTabActivity activity = open(RootTabActivity.class);
        // Puts the pager fragment into the same container the tabs use; the looper idle lets its
        // title strip and pages be created.
        activity.replaceToShow(new TabItemFragmentD(), R.id.fragment_container);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup titles = (ViewGroup) activity.findViewById(R.id.base_num_layout);
        assertEquals("全部 已完成 未完成", texts(titles));
        // Clicking the third title must select page index 2, after which that page's text is among
        // the pager's children.
        titles.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.base_view_pager);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(texts(pager).contains("这是第3页"));
    }

    @Test
    public void pagerTabActivityNumbersResetOnSelect() {
        PagerTabActivity activity = open(PagerTabActivity.class);
        assertEquals("记录", title(activity));
        assertEquals("全部(-2) 已完成(6) 未完成(8)", texts(activity.numLayout));
        // Selecting a title removes only that title's count; the other two keep theirs.
        activity.numLayout.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("全部(-2) 已完成 未完成(8)", texts(activity.numLayout));
        assertTrue(texts(activity.viewPager).contains("这是第2页"));
    }

    @Test
    public void guardFormsAndLogin() {
        RegistActivity regist = open(RegistActivity.class);
        ResetPwdActivity reset = open(ResetPwdActivity.class);
        assertEquals("注册 立即注册", title(regist) + " " + regist.submitBTN.getText());
        assertEquals("找回密码 确认提交", title(reset) + " " + reset.submitBTN.getText());
        // The reset form hides the password field, and the register form hides the reset-password
        // link.
        assertEquals(View.GONE, reset.passwordET.getVisibility());
        assertEquals(View.GONE, regist.resetpwdTV.getVisibility());
        assertEquals("登陆", title(open(MaintoActivity.class)));
    }

    @Test
    public void rootAppCompatActivityOpensWithBaseLayout() {
        RootAppCompatActivity activity = open(RootAppCompatActivity.class);
        assertEquals("杭州民宿", title(activity));
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The base layout must place a FrameLayout as the first child of the content view.
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }

    @Test
    public void pageIndexAdvancesPerAddedPageAndResets() {
        // getView returns null because only the paging bookkeeping is checked, never rendering.
        BasicAdapter<String> adapter = new BasicAdapter<String>(open(MaintoActivity.class)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }
        };
        // Each addData call advances the page index by one whatever the list holds, so two calls
        // give 2, and resetData returns it to 0.
        adapter.addData(Arrays.asList("b"));
        adapter.addData(Arrays.asList("b"));
        assertEquals(2, adapter.getPageIndex());
        adapter.resetData(Arrays.asList("a"));
        assertEquals(0, adapter.getPageIndex());
    }
}
