/*
 * Base for tab pages: reads the zero-based tab index, builds a one-based title from it, and swaps
 * in a custom action bar layout. It keeps references to that bar's views so subclasses can attach
 * behaviour to them.
 */
package com.zalvidor.android.hangzhouminsu.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvidor.android.hangzhouminsu.R;
import com.zalvidor.appbase.ui.fragments.BaseFragment;

public class TabItemFragment extends BaseFragment {
    /**
     * Read from the "TabPosition" argument in init; 0 if the key is absent.
     */
    private int tabPosition;
    protected View actionBarView;
    protected LinearLayout line_tit;
    protected TextView leftTV;
    protected TextView middleTV;
    protected TextView rightTV;
    protected EditText middleET;

    @Override
    protected void init(Bundle savedInstanceState) throws Exception {
        super.init(savedInstanceState);
        tabPosition = getArguments().getInt("TabPosition");
    }

    @Override
    public String getTitleText() {
        // Index 0 gives "第1页".
        return "第" + (tabPosition + 1) + "页";
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        // These fields point into the action bar view returned here, not the fragment's content,
        // so they stay null until initActionBar has run.
        actionBarView = baseActivity.resetActionBarView(R.layout.layout_custom_ab_root);
        line_tit = (LinearLayout) actionBarView.findViewById(R.id.line_tit);
        leftTV = (TextView) actionBarView.findViewById(R.id.left_tv);
        middleTV = (TextView) actionBarView.findViewById(R.id.middle_tv);
        rightTV = (TextView) actionBarView.findViewById(R.id.right_tv);
        middleET = (EditText) actionBarView.findViewById(R.id.middle_et);
    }
}
