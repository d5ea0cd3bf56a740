/*
 * Runs one fixed setup order for every screen. onCreate sets the subclass layout, registers the
 * activity with the stack manager, then calls init, initActionBar, initViews, initData and
 * resetData. onDestroy unregisters the activity. Subclasses override these hooks rather than
 * onCreate. The action bar is replaced by a custom layout whose title and back button are wired
 * here, and fragments can register a refresh callback that doFragmentRefresh forwards to.
 */
package com.zalvidor.appbase.ui.activities;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.BaseStackManager;
import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.fragments.BaseFragment;

/**
 * Activity基类,统一生命周期:设置布局、初始化、标题栏、视图、数据
 */
public abstract class BaseAppCompatActivity extends FragmentActivity {

    /**
     * Holds only the most recently set callback, so each fragment that sets one replaces the
     * previous one; it stays null until some fragment sets it.
     */
    private BaseFragment.onFragmentRefresher fragmentRefresher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any hook runs, so initViews can find its views.
        setContentView(getContextViewId());
        BaseStackManager.getManagement().pushActivity(this);
        init(savedInstanceState);
        // Runs after init, so a subclass can prepare what getTitleText returns during init.
        initActionBar();
        initViews(savedInstanceState);
        initData(savedInstanceState);
        resetData();
    }

    @Override
    protected void onDestroy() {
        BaseStackManager.getManagement().popActivity(this);
        super.onDestroy();
    }

    /** 布局ID */
    public abstract int getContextViewId();

    /** 初始化 */
    protected void init(Bundle savedInstanceState) {
    }

    /** 标题文字 */
    public String getTitleText() {
        return getTitle().toString();
    }

    /** 初始化标题栏 */
    public void initActionBar() {
        View view = resetActionBarView(R.layout.base_actionbar_default);
        TextView titleTV = (TextView) view.findViewById(R.id.base_title_tv);
        titleTV.setText(getTitleText());
        BaseConfig.setDebugTool(titleTV, this);
        view.findViewById(R.id.base_back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button behaves exactly like the system back key.
                onBackPressed();
            }
        });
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

    /** 以布局替换标题栏,返回新的标题栏视图 */
    public View resetActionBarView(int layoutId) {
        // Requires a theme that provides an action bar.
        ActionBar actionBar = getActionBar();
        // Showing only the custom view hides the default title and home icon.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(layoutId);
        return actionBar.getCustomView();
    }

    /** 替换默认标题栏的一格:0 返回, 1 标题, 2 右侧 */
    public void resetActionBarView(int index, View view) {
        // Needs a bar whose direct children are ViewGroups, as in the default layout. The given
        // view replaces whatever that slot held.
        ViewGroup slot = (ViewGroup) ((ViewGroup) getActionBar().getCustomView()).getChildAt(index);
        slot.removeAllViews();
        slot.addView(view);
    }

    /** 在容器中显示Fragment */
    public void replaceToShow(Fragment fragment, int containerId) {
        // commit schedules the replacement rather than applying it at once.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /** 设置当前显示的Fragment的刷新回调 */
    public void setFragmentRefresher(BaseFragment.onFragmentRefresher fragmentRefresher) {
        this.fragmentRefresher = fragmentRefresher;
    }

    /** 通知当前Fragment刷新 */
    public void doFragmentRefresh(Bundle args, Object obj) {
        if (fragmentRefresher != null) {
            fragmentRefresher.onFragmentRefresh(args, obj);
        }
    }
}
