/*
 * Lays a list under an overlaying action bar. The bar's background is half transparent while the
 * list's first row is on screen and opaque once the list scrolls past it. The class also works out
 * the action bar height in pixels and adds an empty vertical container as the list header for
 * subclasses to fill.
 */
package com.zalvidor.appbase.ui.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalvidor.appbase.R;

/**
 * 标题栏浮于列表之上的Activity,列表在顶部时标题栏半透明
 */
public class BaseTransHeaderActivity extends BaseAppCompatActivity {

    protected ListView listView;
    protected LinearLayout headerViewContainer;
    protected int headerHeight;
    private ColorDrawable headerBackground = new ColorDrawable(0xFF303030);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The overlay feature must be requested before super.onCreate sets the content view,
        // because the window refuses feature requests after content is added.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContextViewId() {
        return R.layout.base_activity_transheader;
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        // Alpha 128 out of 255 is about half opaque. The drawable is kept as a field so the scroll
        // listener can change it later.
        headerBackground.setAlpha(128);
        getActionBar().setBackgroundDrawable(headerBackground);
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true);
        // Converts the theme's action bar size into pixels for the current screen density.
        headerHeight = TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        listView = (ListView) findViewById(R.id.base_trans_lv);
        headerViewContainer = new LinearLayout(this);
        headerViewContainer.setOrientation(LinearLayout.VERTICAL);
        listView.addHeaderView(headerViewContainer);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem 0 means the header row still shows, so the bar stays at 128;
                // any further scroll sets it to a full 255.
                headerBackground.setAlpha(firstVisibleItem == 0 ? 128 : 255);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        listView.setAdapter(new ArrayAdapter<String>(this, 0));
    }
}
