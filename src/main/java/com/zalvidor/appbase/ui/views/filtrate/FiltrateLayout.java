/*
 * Shows a row of filter tabs above a hidden choice panel. Tapping a tab opens the panel with that
 * filter's options, and tapping the same open tab again closes it. A filter with child filters
 * lists those children, and each child replaces the panel with its own options, so nesting can go
 * to any depth. A leaf filter lists its string values; picking one sets the tab text, hides the
 * panel and reports the value to the listener.
 */
package com.zalvidor.appbase.ui.views.filtrate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvidor.appbase.utils.CollectionUtils;

import java.util.List;

/**
 * 筛选栏:每个筛选项一个标签,点击标签在下方列出可选值
 */
public class FiltrateLayout extends LinearLayout {

    private LinearLayout tabLayout;
    /**
     * One panel is shared by all tabs; openTab remembers which tab last filled it.
     */
    private LinearLayout choiceLayout;
    private TextView openTab;
    private OnFiltrateListener onFiltrateListener;

    public FiltrateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        addView(tabLayout);
        choiceLayout = new LinearLayout(context);
        choiceLayout.setOrientation(VERTICAL);
        choiceLayout.setVisibility(GONE);
        addView(choiceLayout);
    }

    public void setOnFiltrateListener(OnFiltrateListener listener) {
        onFiltrateListener = listener;
    }

    /** 初始化筛选标签 */
    public void initData(List<Filtration> filtrations) {
        tabLayout.removeAllViews();
        for (final Filtration filtration : filtrations) {
            final TextView tab = createItem(filtration.getName());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a different tab while the panel is open refills the panel for that
                    // tab instead of closing it.
                    if (choiceLayout.getVisibility() == VISIBLE && openTab == tab) {
                        choiceLayout.setVisibility(GONE);
                    } else {
                        openTab = tab;
                        showChoices(tab, filtration);
                    }
                }
            });
            // Zero width with weight 1 splits the row evenly, for example a third each for three
            // filters.
            tabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** 列出下级筛选项或可选值 */
    private void showChoices(final TextView tab, Filtration filtration) {
        choiceLayout.removeAllViews();
        // Child filters win when CollectionUtils reports a non-empty child list. Otherwise the
        // value list is iterated, so a leaf filter needs a non-null value list.
        if (CollectionUtils.isNonempty(filtration.getFiltrationChildrenList())) {
            for (final Filtration child : filtration.getFiltrationChildrenList()) {
                TextView item = createItem(child.getName());
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes on the original tab, so a value picked deep in the tree still
                        // labels the top-level tab.
                        showChoices(tab, child);
                    }
                });
                choiceLayout.addView(item);
            }
        } else {
            for (final String choice : filtration.getFiltrations()) {
                TextView item = createItem(choice);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tab label becomes the chosen value in place of the filter name, and
                        // stays that way until another value is picked.
                        tab.setText(choice);
                        choiceLayout.setVisibility(GONE);
                        if (onFiltrateListener != null) {
                            onFiltrateListener.onFiltrate(choice);
                        }
                    }
                });
                choiceLayout.addView(item);
            }
        }
        choiceLayout.setVisibility(VISIBLE);
    }

    private TextView createItem(String text) {
        TextView item = new TextView(getContext());
        item.setText(text);
        // Converts 10 dp to pixels and truncates; on a density 3.0 screen this is 30 px, and at
        // 2.625 it is 26 px.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        return item;
    }

    /** 选择回调 */
    public interface OnFiltrateListener {
        void onFiltrate(String filtration);
    }
}
