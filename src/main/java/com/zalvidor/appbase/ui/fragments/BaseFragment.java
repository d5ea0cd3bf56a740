/*
 * Gives fragments the same setup order as the base activity. onCreateView records the host
 * activity and inflates the layout. It then calls init, initActionBar, initViews, initData and
 * resetData, and returns the inflated view. Hooks reach their views through findViewById on that
 * root, and refresh callbacks are stored on the host activity.
 */
package com.zalvidor.appbase.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.activities.BaseAppCompatActivity;

/**
 * Fragment基类,统一生命周期:加载布局、初始化、标题栏、视图、数据
 */
public class BaseFragment extends Fragment {

    protected BaseAppCompatActivity baseActivity;
    private View rootView;

    /** 刷新回调,由所在Activity的doFragmentRefresh调用 */
    public interface onFragmentRefresher {
        void onFragmentRefresh(Bundle args, Object obj);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a BaseAppCompatActivity, or this cast fails.
        baseActivity = (BaseAppCompatActivity) getActivity();
        rootView = inflater.inflate(getContextViewId(), container, false);
        try {
            init(savedInstanceState);
        } catch (Exception e) {
            // init may throw checked exceptions; they are rethrown unchecked, so view creation
            // stops.
            throw new RuntimeException(e);
        }
        initActionBar();
        initViews(savedInstanceState);
        initData(savedInstanceState);
        resetData();
        return rootView;
    }

    /** 布局ID */
    public int getContextViewId() {
        return R.layout.activity_base;
    }

    /** 初始化 */
    protected void init(Bundle savedInstanceState) throws Exception {
    }

    /** 标题文字 */
    public String getTitleText() {
        return null;
    }

    /** 初始化标题栏:所在Activity显示默认标题栏时,标题换成getTitleText() */
    public void initActionBar() {
        // Needs the host's action bar to have a custom view. The title changes only when that view
        // has base_title_tv and getTitleText is not null, so a fragment returning null keeps the
        // activity's title.
        TextView titleTV = (TextView) baseActivity.getActionBar().getCustomView().findViewById(R.id.base_title_tv);
        if (titleTV != null && getTitleText() != null) {
            titleTV.setText(getTitleText());
        }
    }

    /** 初始化视图 */
    public void initViews(Bundle savedInstanceState) {
    }

    /** 初始化数据 */
    public void initData(Bundle savedInstanceState) {
    }

    /** 刷新数据 */
    public void resetData() {
    }

    protected View findViewById(int id) {
        // Works only after onCreateView has inflated the root view.
        return rootView.findViewById(id);
    }

    /** 设置刷新回调 */
    protected void setFragmentRefresher(onFragmentRefresher fragmentRefresher) {
        // The callback lives on the host, so the last fragment to call this receives
        // doFragmentRefresh.
        baseActivity.setFragmentRefresher(fragmentRefresher);
    }
}
