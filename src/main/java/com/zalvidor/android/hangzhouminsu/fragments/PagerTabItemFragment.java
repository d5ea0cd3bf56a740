/*
 * Tab page that reads its zero-based tab index from the fragment arguments and shows a one-based
 * page label in its sample text view.
 */
package com.zalvidor.android.hangzhouminsu.fragments;

import android.os.Bundle;
import android.widget.TextView;

import com.zalvidor.android.hangzhouminsu.R;
import com.zalvidor.appbase.ui.fragments.BaseFragment;

public class PagerTabItemFragment extends BaseFragment {
    private int tabPosition;

    @Override
    protected void init(Bundle savedInstanceState) throws Exception {
        super.init(savedInstanceState);
        // getArguments() is null when no bundle was set, which throws here; a missing key yields
        // 0.
        tabPosition = getArguments().getInt("TabPosition");
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_tabitem_sample;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        TextView textView = (TextView) findViewById(R.id.sample_tv);
        if (textView != null) {
            // Index 2 shows "这是第3页".
            textView.setText("这是第" + (tabPosition + 1)  + "页");
        }
    }
}
