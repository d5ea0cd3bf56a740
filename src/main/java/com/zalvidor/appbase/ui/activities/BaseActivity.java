/*
 * Gives the base activity lifecycle the activity_base layout, changing nothing else.
 */
package com.zalvidor.appbase.ui.activities;

import com.zalvidor.appbase.R;

/**
 * 带默认布局的Activity
 */
public class BaseActivity extends BaseAppCompatActivity {

    @Override
    public int getContextViewId() {
        return R.layout.activity_base;
    }
}
