/*
 * Pairs a NumTabLayout title row with a ViewPager of fragments. Subclasses fill titles and
 * fragments in init, which runs before initViews. initViews builds the tabs, the adapter and the
 * page listener from those arrays, so swiping to a page highlights its title.
 */
package com.zalvidor.appbase.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.views.NumTabLayout;

/**
 * 标题栏+ViewPager的Activity,子类在init中设置titles与fragments
 */
public class BaseViewPagerActivity extends BaseAppCompatActivity implements ViewPager.OnPageChangeListener {

    /**
     * Both arrays must be set and non-null before initViews runs.
     */
    protected String[] titles;
    protected Fragment[] fragments;
    protected NumTabLayout numLayout;
    protected ViewPager viewPager;

    @Override
    public int getContextViewId() {
        return R.layout.base_viewpager;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        numLayout = (NumTabLayout) findViewById(R.id.base_num_layout);
        viewPager = (ViewPager) findViewById(R.id.base_view_pager);
        numLayout.setTitles(titles, viewPager);
        viewPager.setOnPageChangeListener(this);
        // Uses the support fragment manager, since the pages are support fragments.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Routes each page through getPagerItem, so a subclass can wrap or swap the stored
                // fragment.
                return getPagerItem(position, fragments[position]);
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
    }

    /** 第position页的Fragment */
    protected Fragment getPagerItem(int position, Fragment fragment) {
        return fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the highlighted title in step when a page is reached by swiping rather than by
        // tapping a tab.
        numLayout.select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
