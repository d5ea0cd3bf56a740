/*
 * Robolectric tests of the pull-refresh list screen against a local JDK HttpServer. serve starts
 * one server per JVM, clears the request log and response map before each test, and writes the
 * server address into the Host preference. page builds a success reply whose "data" field is
 * itself a JSON string. open launches the activity and waits for the first page. waitFor
 * alternates real sleeps with main-looper idling, so results from the network thread get
 * delivered. The tests cover the first page and its cache, load-more, an empty list, a failure
 * toast, the filter bar, and item clicks by position.
 */
package com.zalvidor.android.hangzhouminsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;
import com.zalvidor.android.hangzhouminsu.activities.DetailActivity;
import com.zalvidor.android.hangzhouminsu.activities.DetailTransActivity;
import com.zalvidor.android.hangzhouminsu.activities.RefreshListActivity;
import com.zalvidor.android.hangzhouminsu.beans.SampleInfo;
import com.zalvidor.appbase.BaseApplication;
import com.zalvidor.appbase.ui.views.pullrefresh.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RefreshListTest {

    /**
     * Static so it survives across tests and classes; it is created only on the first serve.
     */
    static HttpServer server;
    /**
     * A Vector, because the server's thread adds while the test thread reads.
     */
    static final List<String> requests = new Vector<>();
    /** 响应:按page参数,无page参数时按整个请求路径;没有则返回500 */
    static final Map<String, String> pages = new HashMap<>();
    private RefreshListActivity activity;
    private XListView list;

    /** BaseConfig keeps the first test's Application, so one server serves the whole JVM */
    @Before
    public void serve() throws Exception {
        requests.clear();
        pages.clear();
        if (server == null) {
            // Port 0 lets the system choose a free port, which is read back from getAddress.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String uri = exchange.getRequestURI().toString();
                requests.add(uri);
                // The key is the page number when the path has "page=" and digits, so
                // ".../list.action?page=0&..." gives "0". Any other path is left whole and used as
                // the key.
                String body = pages.get(uri.replaceAll(".*page=(\\d+).*", "$1"));
                byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
                // An unknown key gets 500 with an empty body. A length of 0 makes HttpServer send
                // the body chunked, and close ends it.
                exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            server.start();
        }
        // commit is synchronous, so the new Host is stored before the activity starts.
        BaseApplication.getBaseAppContext().getHostInfoPreference().edit()
                .putString("Host", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
    }

    static String page(String listKey, String... names) {
        List<Map<String, String>> items = new ArrayList<>();
        for (String name : names) {
            Map<String, String> item = new HashMap<>();
            item.put("name", name);
            // Other fields come from the name: "甲" gets zoomImg "甲.jpg" and channelName "频道甲".
            item.put("zoomImg", name + ".jpg");
            item.put("channelName", "频道" + name);
            items.add(item);
        }
        Map<String, Object> root = new HashMap<>();
        root.put("result", "success");
        // The list is encoded twice: page("hotspotList", "西湖") gives a root whose "data" is the
        // string {"hotspotList":[{...}]}.
        root.put("data", JSON.toJSONString(java.util.Collections.singletonMap(listKey, items)));
        return JSON.toJSONString(root);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks the condition before each round, for at most 300 rounds. Each round sleeps 10 ms
        // so the HTTP thread can run, then advances the main looper 10 ms so posted callbacks run.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(done.getAsBoolean());
    }

    private void open(String... pageZero) throws InterruptedException {
        // With no names, page 0 has no response, so the first request gets a 500.
        if (pageZero.length > 0) {
            pages.put("0", page("hotspotList", pageZero));
        }
        activity = Robolectric.buildActivity(RefreshListActivity.class).setup().get();
        list = (XListView) activity.findViewById(R.id.refresh_lv);
        // The count includes the header and footer: two items give 4, and none gives 2.
        waitFor(() -> list.getCount() == pageZero.length + 2);
    }

    @Test
    public void refreshListsPageZeroCachesItAndLoadMoreAppendsNextPage() throws Exception {
        pages.put("1", page("hotspotList", "龙井"));
        open("西湖", "灵隐");
        assertEquals("下拉刷新", ((TextView) activity.findViewById(R.id.base_title_tv)).getText().toString());
        // The first load asks for page 0 with a page size of 10.
        assertEquals("/hotspot!list.action?page=0&projectTypeId=2&pageSize=10", requests.get(0));
        assertEquals("灵隐", ((TextView) list.getChildAt(2).findViewById(R.id.list_item_tv)).getText().toString());
        // The raw reply text is cached under "CacheHotspotList".
        assertEquals(pages.get("0"), BaseApplication.getBaseAppContext().getPublicPreference().getString("CacheHotspotList", null));

        // Calls the scroll listener directly to act as a scroll stopping at the footer; it
        // requests page 1 only if auto-load and load-more are both on.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // 5 = header + 西湖 + 灵隐 + 龙井 + footer.
        waitFor(() -> list.getCount() == 5);
        // The next-page request puts its parameters in a different order from the first one.
        assertEquals("/hotspot!list.action?projectTypeId=2&page=1&pageSize=10", requests.get(1));
        assertEquals("龙井", ((SampleInfo) list.getItemAtPosition(3)).getName());
    }

    @Test
    public void emptyListShowsNoDataAndTurnsLoadMoreOff() throws Exception {
        // Page 1 is ready, so any load-more request would succeed and show up in requests.
        pages.put("0", page("hotspotList"));
        pages.put("1", page("hotspotList", "龙井"));
        open();
        waitFor(() -> activity.findViewById(R.id.nodata_tv).getVisibility() == View.VISIBLE);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // A fixed wait, since nothing should happen; a single logged request shows load-more was
        // turned off.
        Thread.sleep(200);
        assertEquals(1, requests.size());
    }

    @Test
    public void failedRequestToastsNetworkException() throws Exception {
        // No page 0 is registered, so the server answers 500.
        open();
        waitFor(() -> activity.getString(R.string.network_exception).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void filterChoiceIsToastedOneLevelAndProvinceThenCity() throws Exception {
        open();
        View bar = activity.findViewById(R.id.filtrate_layout);
        // Clicked in order: the one-level options, then a province, then one of its cities.
        for (String text : new String[]{"人气", "价格", "杭州", "湖北", "黄冈"}) {
            find(bar, text).performClick();
            if (text.equals("价格")) {
                assertEquals("选择了价格", ShadowToast.getTextOfLatestToast());
            }
        }
        assertEquals("选择了黄冈", ShadowToast.getTextOfLatestToast());
        // The chosen city stays visible in the filter bar.
        assertTrue(find(bar, "黄冈").isShown());
    }

    @Test
    public void itemClickOpensDetailByPositionParity() throws Exception {
        open("西湖", "灵隐");
        // Position 1 is the first item (odd) and opens DetailTransActivity; even position 2 opens
        // DetailActivity.
        list.performItemClick(null, 1, 0);
        Intent odd = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailTransActivity.class.getName(), odd.getComponent().getClassName());
        assertEquals("西湖", odd.getBundleExtra("Bundle").getString("SampleInfoName"));
        list.performItemClick(null, 2, 0);
        Intent even = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), even.getComponent().getClassName());
        assertEquals("灵隐", even.getBundleExtra("Bundle").getString("SampleInfoName"));
    }

    /**
     * Depth-first search for the first TextView whose text exactly matches, in child order. It
     * returns null if there is none.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
