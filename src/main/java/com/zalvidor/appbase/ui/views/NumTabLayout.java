/*
 * Renders one equal-width text tab per title and keeps a count for each tab. setTitles rebuilds
 * the tabs, setNumAt stores a count, refreshNums writes each title with its count, and select
 * recolors the tabs so only the chosen one is highlighted. Clicking a tab moves the given
 * ViewPager to that page.
 */
package com.zalvidor.appbase.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标题栏,每个标题可带数字,点击标题切换到对应页
 */
public class NumTabLayout extends LinearLayout {

    private String[] titles;
    private int[] nums;

    public NumTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 按标题生成标签 */
    public void setTitles(String[] titles, final ViewPager viewPager) {
        this.titles = titles;
        // Counts start at zero, so titles show without a number until a count is set.
        nums = new int[titles.length];
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView titleTV = new TextView(getContext());
            titleTV.setGravity(Gravity.CENTER);
            titleTV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 splits the row evenly, for example a quarter each for four
            // titles.
            addView(titleTV, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        refreshNums();
        select(0);
    }

    /** 设置第index个标题的数字 */
    public void setNumAt(int index, int num) {
        // Does not redraw; call refreshNums afterwards to show the new count.
        nums[index] = num;
    }

    /** 显示标题与数字,数字为0时不显示 */
    public void refreshNums() {
        // For example, title Orders with count 3 shows Orders(3), and count 0 shows Orders.
        for (int i = 0; i < titles.length; i++) {
            ((TextView) getChildAt(i)).setText(nums[i] == 0 ? titles[i] : titles[i] + "(" + nums[i] + ")");
        }
    }

    /** 清除第index个标题的数字 */
    public void resetNum(int index) {
        nums[index] = 0;
        refreshNums();
    }

    /** 高亮选中的标题 */
    public void select(int index) {
        // An index outside the range leaves every tab in the normal color.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? 0xFF2196F3 : 0xFF555555);
        }
    }
}
