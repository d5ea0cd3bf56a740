/*
 * Tab page showing an article list with an image banner above it. A refresh requests the article
 * list with action id 1001 and a cache key. A cached response fills only the banner, while a live
 * response fills both the list adapter and the banner from the same parsed list. Tapping a banner
 * item opens a picture browser at that index, the action bar's right text opens
 * RefreshListActivity, and load-more is disabled.
 */
package com.zalvidor.android.hangzhouminsu.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.android.hangzhouminsu.R;
import com.zalvidor.android.hangzhouminsu.activities.RefreshListActivity;
import com.zalvidor.android.hangzhouminsu.activities.RootTabActivity;
import com.zalvidor.android.hangzhouminsu.adapters.SampleInfoListAdapter;
import com.zalvidor.android.hangzhouminsu.beans.SampleInfo;
import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.views.imagebrowse.PictureViewActivity;
import com.zalvidor.appbase.ui.views.imageswitch.ImageSwitcher;
import com.zalvidor.appbase.ui.views.pullrefresh.XListView;
import com.zalvidor.appbase.utils.CollectionUtils;
import com.zalvidor.appbase.utils.ImageUtils;
import com.zalvidor.appbase.utils.StringUtils;
import com.zalvidor.appbase.utils.parse.ParseUtil;
import com.zalvidor.appbase.utils.parse.Parser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TabItemFragmentA extends TabItemFragment implements XListView.IXListViewListener, View.OnClickListener, RequestorListener {

    private XListView listView;
    /**
     * Set in onCreate by casting the host activity, which must therefore be a RootTabActivity.
     */
    private RootTabActivity activity;
    private View rootview;
    private ImageSwitcher imageSwitcher;
    private ArrayList<String> imglist = new ArrayList<String>();
    private SampleInfoListAdapter adapter;
    private ImageUtils imageUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (RootTabActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getContextViewId() {
        return R.layout.layout_listview_common;
    }

    @Override
    protected void init(Bundle savedInstanceState) throws Exception {
        super.init(savedInstanceState);
        imageUtils = new ImageUtils(R.mipmap.pic_default);

        onHiddenChanged(true);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // rightTV is only assigned in initActionBar, so that must have run before this line.
        rightTV.setOnClickListener(this);
        // Banner height is width times 33/64, multiplied first so integer division loses less: a
        // 1080-pixel width gives 35640 / 64 = 556.
        int height = (UIHelper.displayMetrics(baseActivity).widthPixels * 33) / 64;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);

        listView = (XListView) findViewById(R.id.refresh_lv);
        imageSwitcher =  (ImageSwitcher) findViewById(R.id.imgswitch);
        imageSwitcher.setLayoutParams(params);
        listView.setDivider(null);
        // Pull-to-load stays off, matching the empty onLoadMore.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setRefreshTime(StringUtils.getTime("MM-dd HH:mm"));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new SampleInfoListAdapter(baseActivity);
        listView.setAdapter(adapter);
    }

    @Override
    public void resetData() {
        super.resetData();
        listView.autoRefresh();
    }

    @Override
    public void onRefresh() {
        // No page parameters are sent, so one request returns the whole list.
        HttpRequestor.getInstance(baseActivity)
                .setMethed("artcle!list")
                .addParam("projectTypeId", "72")
                .setCacheKey("CacheChannelList")
                .setListener(this).get(1001);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void getCacheDate(String cacheKey, String cachedResponse) {
        // A cached response restores only the banner; the list adapter keeps its contents until a
        // live response arrives.
        if (cacheKey.equals("CacheChannelList")) {
            List<SampleInfo> recomSampleInfos = getRecoms(cachedResponse);
            resetImageSwitcher(recomSampleInfos);
        }
    }

    @Override
    public void onRequest() {

    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        switch (actionId) {
            case 1001:
                List<SampleInfo> recomSampleInfos = getRecoms(response);
                adapter.resetData(recomSampleInfos);
                resetImageSwitcher(recomSampleInfos);
                listView.finishRefreshOrLoad(StringUtils.getTime("MM-dd HH:mm"));
                break;
        }
    }

    @Override
    public void onError(String errorMsg, String url, int actionId) {
        UIHelper.showToastShort(baseActivity, getString(R.string.network_exception));
        listView.finishRefreshOrLoad();
    }

    /**
     * Reads the "rtcle" list from inside "data" only when "result" equals "success"; otherwise
     * returns an empty list, never null.
     */
    private List<SampleInfo> getRecoms(String response) {
        List<SampleInfo> list = null;
        ParseUtil parseUtil = new ParseUtil(response);
        if (parseUtil.getString("result").equals("success")) {
            String data = parseUtil.getString("data");
            Parser<SampleInfo> parser = new Parser<SampleInfo>();
            list = parser.parseListFromJson(parseUtil.getString("rtcle", data), SampleInfo.class);
        }
        return list == null ? new ArrayList<SampleInfo>() : list;
    }

    /**
     * Builds one FIT_XY ImageView per item so each image fills the banner, and collects the
     * matching URLs in the same order, so a click position indexes both the item list and the URL
     * list. An empty list hides the banner and starts no playback.
     */
    private void resetImageSwitcher(final List<SampleInfo> recomSampleInfos) {
        if (CollectionUtils.isNonempty(recomSampleInfos)) {
            List<View> views = new ArrayList<>();
            final ArrayList<String> imageUrls = new ArrayList<>();
            for (SampleInfo sampleInfo : recomSampleInfos) {
                ImageView imageView = new ImageView(baseActivity);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                views.add(imageView);
                imageUtils.displayImage(BaseConfig.getImgHost() + sampleInfo.getZoomImg(), imageView);
                imageUrls.add(BaseConfig.getImgHost() + sampleInfo.getZoomImg());
            }
            imageSwitcher.setViewItems(views);
            imageSwitcher.setOnViewItemClickListener(new ImageSwitcher.OnViewItemClickListener() {
                @Override
                public void onViewItemClick(int position, View view) {
                    // The click position indexes the list captured by this listener; each later
                    // call installs a new listener with the new list.
                    SampleInfo sampleInfo = recomSampleInfos.get(position);
                    UIHelper.showToastShort(baseActivity, "点击了" + sampleInfo.getChannelName());
                    PictureViewActivity.startPictureBrowsing(baseActivity, position, imageUrls);
                }
            });
            imageSwitcher.startBannerPlay();
        } else {
            imageSwitcher.setVisibilityGone();
        }
    }

    @Override
    public void onClick(View v) {
        // Only right_tv is handled; other views registered here do nothing.
        switch (v.getId()) {
            case R.id.right_tv:
                UIHelper.startActivity(baseActivity, RefreshListActivity.class);
                break;
        }
    }
}
