/*
 * Shows a pull-to-refresh list of hotspot entries fetched ten at a time. A refresh requests page 0
 * with action id 1001 and a cache key, and load-more requests the next page with action id 1002.
 * onSuccess dispatches on that id: 1001 replaces the adapter contents and toggles the empty-state
 * text and pull-to-load, while 1002 appends. A row click opens one of two detail activities,
 * chosen by whether the row position is even.
 */
package com.zalvidor.android.hangzhouminsu.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalvidor.android.hangzhouminsu.R;
import com.zalvidor.android.hangzhouminsu.activities.DetailActivity;
import com.zalvidor.android.hangzhouminsu.activities.DetailTransActivity;
import com.zalvidor.android.hangzhouminsu.adapters.SampleInfoListAdapter;
import com.zalvidor.android.hangzhouminsu.beans.SampleInfo;
import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.fragments.BaseFragment;
import com.zalvidor.appbase.ui.views.pullrefresh.XListView;
import com.zalvidor.appbase.utils.CollectionUtils;
import com.zalvidor.appbase.utils.StringUtils;
import com.zalvidor.appbase.utils.parse.ParseUtil;
import com.zalvidor.appbase.utils.parse.Parser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RefreshListFragment extends BaseFragment implements XListView.IXListViewListener, RequestorListener, AdapterView.OnItemClickListener {

    private XListView listView;
    private SampleInfoListAdapter adapter;

    @Override
    protected void init(Bundle savedInstanceState) throws Exception {
        super.init(savedInstanceState);
        // Registers a refresher that shows the "Filtration" string from the passed arguments in a
        // toast; args must be non-null when it is called.
        setFragmentRefresher(new onFragmentRefresher() {
            @Override
            public void onFragmentRefresh(Bundle args, Object obj) {
                UIHelper.showToastShort(baseActivity, "选择了" + args.getString("Filtration"));
            }
        });
    }

    @Override
    public String getTitleText() {
        return "下拉刷新";
    }

    @Override
    public int getContextViewId() {
        return R.layout.layout_listview_common;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        listView = (XListView) findViewById(R.id.refresh_lv);

        // 自动加载更多
        listView.setAutoLoadEnable(true);

        // Routes pull-to-refresh and load-more gestures to onRefresh and onLoadMore below.
        listView.setXListViewListener(this);
        //获取当前单位分钟的时间
        listView.setRefreshTime(StringUtils.getTime("MM-dd HH:mm"));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // listView is assigned in initViews, so that must have run before this line.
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
        // Page "0" with pageSize 10 fetches the first batch; action id 1001 tells onSuccess to
        // replace rather than append.
        HttpRequestor.getInstance(baseActivity)
                .setMethed("hotspot!list")
                .addParam("page", "0")
                .addParam("projectTypeId", "2")
                .addParam("pageSize", "10")
                .setListener(this)
                .setCacheKey("CacheHotspotList").get(1001);
    }

    @Override
    public void onLoadMore() {
        // The next page number is the adapter's page index plus one, e.g. index 0 requests page
        // "1".
        String pageIndex = String.valueOf(adapter.getPageIndex() + 1);
        HttpRequestor.getInstance(baseActivity)
                .setMethed("hotspot!list")
                .addParam("projectTypeId", "2")
                .addParam("page", pageIndex)
                .addParam("pageSize", "10")
                .setListener(this).get(1002);
    }

    @Override
    public void getCacheDate(String cacheKey, String cachedResponse) {
        if (cacheKey.equals("CacheHotspotList")) {
        }
    }

    @Override
    public void onRequest() {

    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        switch (actionId) {
            case 1001:
                List<SampleInfo> sampleInfos = getSampleInfos(response);
                // getSampleInfos never returns null, so a failed or non-success response also
                // lands here as an empty list, showing the no-data text and disabling
                // pull-to-load.
                if (!CollectionUtils.isNonempty(sampleInfos)) {
                    findViewById(R.id.nodata_tv).setVisibility(View.VISIBLE);
                    listView.setPullLoadEnable(false);
                } else {
                    findViewById(R.id.nodata_tv).setVisibility(View.GONE);
                    listView.setPullLoadEnable(true);
                }
                adapter.resetData(getSampleInfos(response));
                // Only a full refresh stamps a new refresh time; the load-more branch below
                // finishes without one.
                listView.finishRefreshOrLoad(StringUtils.getTime("MM-dd HH:mm"));
                break;
            case 1002:
                adapter.addData(getSampleInfos(response));
                listView.finishRefreshOrLoad();
                break;
        }
    }

    @Override
    public void onError(String errorMsg, String url, int actionId) {
        // Either request failing shows a toast and ends the refresh or load animation so the list
        // is not left waiting.
        UIHelper.showToastShort(baseActivity, getString(R.string.network_exception));
        listView.finishRefreshOrLoad();
    }

    /**
     * Parses the "data" object's "hotspotList" into SampleInfo objects only when "result" equals
     * "success"; any other result, or a null parse, gives an empty list.
     */
    private List<SampleInfo> getSampleInfos(String response) {
        List<SampleInfo> list = null;
        ParseUtil parseUtil = new ParseUtil(response);
        if (parseUtil.getString("result").equals("success")) {
            String data = parseUtil.getString("data");
            Parser<SampleInfo> parser = new Parser<SampleInfo>();
            list = parser.parseListFromJson(parseUtil.getString("hotspotList", data), SampleInfo.class);
        }
        return list == null ? new ArrayList<SampleInfo>() : list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SampleInfo sampleInfo = (SampleInfo) parent.getItemAtPosition(position);
        // A null item skips the click entirely.
        if (sampleInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putString("SampleInfoName", sampleInfo.getName());
            // Even positions open DetailActivity and odd ones DetailTransActivity, e.g. position 3
            // opens DetailTransActivity; both get the name under "SampleInfoName" inside the
            // "Bundle" extra.
            if (position % 2 == 0) {
                UIHelper.startActivity(baseActivity, DetailActivity.class, "Bundle", bundle);
            } else {
                UIHelper.startActivity(baseActivity, DetailTransActivity.class, "Bundle", bundle);
            }
        }
    }
}
