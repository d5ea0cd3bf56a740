/*
 * A ViewPager that pages through a caller-supplied list of views and can advance itself on a
 * timer. setViewItems gives each view a click listener that reports its index to the registered
 * OnViewItemClickListener, installs an adapter backed by that same list, and makes the pager
 * visible. startBannerPlay schedules playTask, which moves one page forward every three seconds,
 * wraps to the first page, and reposts itself. setVisibilityGone and detaching from the window
 * both remove the task. The adapter must be set before play starts, because playTask reads its
 * count.
 */
package com.zalvidor.appbase.ui.views.imageswitch;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 图片轮播控件
 */
public class ImageSwitcher extends ViewPager {

    /**
     * Delay in milliseconds used for the first post and for every repost of playTask.
     */
    private static final long PLAY_INTERVAL = 3000;
    private OnViewItemClickListener onViewItemClickListener;
    private Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // Wraps with modulo: with 3 pages, page 2 moves to (2 + 1) % 3 = 0. It needs an
            // adapter with at least one page.
            setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            postDelayed(this, PLAY_INTERVAL);
        }
    };

    public ImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewItemClickListener(OnViewItemClickListener listener) {
        onViewItemClickListener = listener;
    }

    /** 设置轮播的视图 */
    public void setViewItems(final List<View> views) {
        for (int i = 0; i < views.size(); i++) {
            // Each listener captures its own final copy of the index, so a click on the third view
            // reports 2.
            final int position = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after setViewItems still
                    // applies; clicks before any listener is set do nothing.
                    if (onViewItemClickListener != null) {
                        onViewItemClickListener.onViewItemClick(position, v);
                    }
                }
            });
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page key is the view itself, so identity is the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The list's own view is attached and returned as the key; destroyItem detaches
                // that same view so it can be attached again later.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setVisibility(VISIBLE);
    }

    /** 开始自动轮播 */
    public void startBannerPlay() {
        // Removing any pending run first keeps repeated calls from stacking several timers, which
        // would page faster than PLAY_INTERVAL.
        removeCallbacks(playTask);
        postDelayed(playTask, PLAY_INTERVAL);
    }

    /** 隐藏轮播 */
    public void setVisibilityGone() {
        removeCallbacks(playTask);
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting task once the view leaves the window.
        removeCallbacks(playTask);
    }

    /** 轮播项点击回调 */
    public interface OnViewItemClickListener {
        void onViewItemClick(int position, View view);
    }
}
