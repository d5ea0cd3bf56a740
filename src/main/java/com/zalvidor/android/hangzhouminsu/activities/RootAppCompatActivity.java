/*
 * BaseAppCompatActivity subclass whose only own choice is the layout: getContextViewId returns
 * R.layout.activity_base. Every other override only calls its super method, so lifecycle order,
 * title, action bar, views and data all come unchanged from the base class.
 */
package com.zalvidor.android.hangzhouminsu.activities;

import android.os.Bundle;

import com.zalvidor.android.hangzhouminsu.R;
import com.zalvidor.appbase.ui.activities.BaseAppCompatActivity;

public class RootAppCompatActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContextViewId() {
        return R.layout.activity_base;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    public String getTitleText() {
        return super.getTitleText();
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }
}
