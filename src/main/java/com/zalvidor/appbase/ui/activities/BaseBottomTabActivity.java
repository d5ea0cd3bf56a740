/*
 * Shows a radio-button tab bar and turns each tab change into a call to onTabCheckedChanged with
 * the tab's position. Subclasses override that hook to fill the content container. Because the
 * first tab is checked after the listener is attached, onTabCheckedChanged(0) fires once during
 * setup.
 */
package com.zalvidor.appbase.ui.activities;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalvidor.appbase.R;

/**
 * 底部四个标签的Activity,内容显示在fragment_container
 */
public class BaseBottomTabActivity extends BaseAppCompatActivity {

    @Override
    public int getContextViewId() {
        return R.layout.base_activity_bottomtab;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        final RadioGroup tabGroup = (RadioGroup) findViewById(R.id.base_tab_group);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Converts the checked id to its child index, so the order of tabs in the layout
                // decides the position.
                onTabCheckedChanged(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        ((RadioButton) tabGroup.getChildAt(0)).setChecked(true);
    }

    /** 选中第tabPosition个标签 */
    protected void onTabCheckedChanged(int tabPosition) {
    }
}
