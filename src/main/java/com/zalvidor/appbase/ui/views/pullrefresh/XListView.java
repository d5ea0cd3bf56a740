/*
 * A ListView with a pull-down refresh header and a load-more footer, both built in code in the
 * constructor. onTouchEvent grows the header by half the finger travel while the list is at its
 * top. On release it calls autoRefresh if the header is taller than refreshHeight, and otherwise
 * collapses the header. The footer starts a load when clicked, or when scrolling stops at the
 * bottom and both autoLoadEnable and pullLoadEnable are set. The refreshing and loading flags
 * block repeat requests until finishRefreshOrLoad resets the header and footer. A listener must be
 * set before any refresh or load begins, because both call it directly.
 */
package com.zalvidor.appbase.ui.views.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private LinearLayout headerContent;
    private ProgressBar headerPB;
    private TextView headerTV;
    private TextView footerTV;
    private IXListViewListener listener;
    /**
     * Release threshold in pixels, taken from 60dp: at density 2 it is 120 px. The footer padding
     * is a quarter of it, 30 px above and below.
     */
    private int refreshHeight;
    private float lastY;
    /**
     * True from autoRefresh until finishRefreshOrLoad; while set, touch moves no longer resize the
     * header.
     */
    private boolean refreshing;
    /**
     * Guards startLoadMore so a click or scroll stop during a load does not call onLoadMore again.
     */
    private boolean loading;
    private boolean pullLoadEnable;
    private boolean autoLoadEnable;
    private String refreshTime = "";

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);

        LinearLayout headerView = new LinearLayout(context);
        headerContent = new LinearLayout(context);
        headerContent.setGravity(Gravity.CENTER);
        headerPB = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerPB.setVisibility(GONE);
        headerContent.addView(headerPB);
        headerTV = new TextView(context);
        headerTV.setGravity(Gravity.CENTER);
        headerContent.addView(headerTV);
        // The header content starts at height 0, so it is hidden; setHeaderHeight reveals it by
        // changing this height.
        headerView.addView(headerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // The header is added as not selectable, so it takes list position 0 without acting as an
        // item, and adapter items start at position 1.
        addHeaderView(headerView, null, false);

        LinearLayout footerView = new LinearLayout(context);
        footerTV = new TextView(context);
        footerTV.setGravity(Gravity.CENTER);
        footerTV.setPadding(0, refreshHeight / 4, 0, refreshHeight / 4);
        footerTV.setText("加载更多");
        // Hidden until setPullLoadEnable(true).
        footerTV.setVisibility(GONE);
        footerTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footerView.addView(footerTV, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /** 滑到底部时自动加载更多 */
    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnable = enable;
    }

    /** 显示或隐藏加载更多 */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Only the footer's visibility and the flag change; a load already running is not
        // affected.
        footerTV.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
        // Re-renders the header straight away so the new time shows.
        setHeaderText("下拉刷新");
    }

    /** 显示刷新中并刷新 */
    public void autoRefresh() {
        refreshing = true;
        // Opens the header to the full threshold height while refreshing, whether the refresh came
        // from a drag or was called directly.
        setHeaderHeight(refreshHeight);
        headerPB.setVisibility(VISIBLE);
        setHeaderText("正在刷新...");
        listener.onRefresh();
    }

    /** 结束刷新或加载 */
    public void finishRefreshOrLoad() {
        refreshing = false;
        loading = false;
        setHeaderHeight(0);
        headerPB.setVisibility(GONE);
        setHeaderText("下拉刷新");
        // Both flags are cleared together, so this ends whichever of refresh or load-more is in
        // progress.
        footerTV.setText("加载更多");
    }

    public void finishRefreshOrLoad(String time) {
        refreshTime = time;
        finishRefreshOrLoad();
    }

    private void startLoadMore() {
        // A second call during a load is ignored until finishRefreshOrLoad clears the flag.
        if (!loading) {
            loading = true;
            footerTV.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    private void setHeaderText(String hint) {
        headerTV.setText(hint + "\n最后更新：" + refreshTime);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerContent.getLayoutParams();
        // Clamps to zero, so dragging up past closed leaves the header at 0 rather than a negative
        // height.
        params.height = Math.max(0, height);
        headerContent.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Read before this event is applied, so the label and the release decision use the height
        // from before this move.
        int height = headerContent.getLayoutParams().height;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down. lastY is updated on every move, so deltaY
                // is per event, not total travel.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Takes over only when not refreshing and the header row is first visible, and
                // only if the header is already open or the finger is moving down. That lets an
                // upward drag shrink an open header.
                if (!refreshing && getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
                    // Half the travel: a 40 px move down grows the header by 20 px.
                    setHeaderHeight(height + (int) (deltaY / 2));
                    setHeaderText(height > refreshHeight ? "松开刷新" : "下拉刷新");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing && height > 0) {
                    if (height > refreshHeight) {
                        autoRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    // Turning the release into a cancel keeps the ListView from treating the drag
                    // as a tap on the row under the finger.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so the last position is the footer row;
        // scrolling must stop with it visible.
        if (autoLoadEnable && pullLoadEnable && scrollState == SCROLL_STATE_IDLE
                && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    /**
     * Required by the interface; only scroll-state changes are used.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /** 刷新和加载更多回调 */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
