/*
 * Three-tab pager screen: init fills the titles and fragments arrays the base pager works from,
 * getPagerItem tags each fragment with its tab index, resetData sets the tab badge numbers, and
 * selecting a page calls numLayout.resetNum for that tab.
 */
package com.zalvidor.android.hangzhouminsu.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalvidor.android.hangzhouminsu.fragments.PagerTabItemFragment;
import com.zalvidor.appbase.ui.activities.BaseViewPagerActivity;

public class PagerTabActivity extends BaseViewPagerActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Titles are All, Completed and Not completed, paired with the fragments by index, so both
        // arrays must keep the same order.
        titles = new String[]{"全部", "已完成" , "未完成"};
        fragments = new Fragment[]{new PagerTabItemFragment(), new PagerTabItemFragment() , new PagerTabItemFragment()};
    }

    @Override
    public String getTitleText() {
        return "记录";
    }

    @Override
    protected Fragment getPagerItem(int position, Fragment fragment) {
        Bundle bundle = new Bundle();
        // Each fragment gets a fresh Bundle whose "TabPosition" is its index, 0 to 2, and it is
        // set before the fragment is passed to super.
        bundle.putInt("TabPosition", position);
        fragment.setArguments(bundle);
        return super.getPagerItem(position, fragment);
    }

    @Override
    public void resetData() {
        super.resetData();
        // All three badges are assigned by index first, and refreshNums is called once after the
        // last one.
        numLayout.setNumAt(0, -2);
        numLayout.setNumAt(1, 6);
        numLayout.setNumAt(2, 8);
        numLayout.refreshNums();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        numLayout.resetNum(position);
    }
}
