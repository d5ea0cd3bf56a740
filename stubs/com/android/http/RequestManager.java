// 替身：代替未发布的 com.android.http 联网库，只含项目调用的成员。
package com.android.http;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 联网请求管理,后台线程请求,主线程返回结果
 */
public class RequestManager {

    private static RequestManager instance = new RequestManager();
    private Handler handler;

    public static RequestManager getInstance() {
        return instance;
    }

    /** 初始化 */
    public void init(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    /** GET请求 */
    public void get(final String url, final RequestListener listener, final int actionId) {
        listener.onRequest();
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    final String response = out.toString("UTF-8");
                    final Map<String, String> headers = new HashMap<>();
                    for (String key : conn.getHeaderFields().keySet()) {
                        if (key != null) {
                            headers.put(key, conn.getHeaderField(key));
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(response, headers, url, actionId);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e.toString(), url, actionId);
                        }
                    });
                }
            }
        }.start();
    }

    /** 请求回调 */
    public interface RequestListener {
        void onRequest();

        void onSuccess(String response, Map<String, String> headers, String url, int actionId);

        void onError(String errorMsg, String url, int actionId);
    }
}
