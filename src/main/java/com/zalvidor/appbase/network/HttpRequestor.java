/*
 * Builds and sends one GET request through a fluent chain. getInstance returns a fresh builder
 * tied to the application's public preferences; setMethed, addParam, setListener and setCacheKey
 * fill it in; get fires it. When a cache key is set, get first hands any stored response to the
 * listener, and a later success overwrites that stored response with the new one. A caller can
 * therefore show cached data before the network answers.
 */
package com.zalvidor.appbase.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.android.http.RequestManager;
import com.zalvidor.appbase.BaseApplication;
import com.zalvidor.appbase.BaseConfig;

import java.util.Map;

/**
 * 网络请求构建类,缓存存于公共偏好
 */
public class HttpRequestor {

    private SharedPreferences cachePreference;
    private String methed;
    private StringBuilder query = new StringBuilder();
    private RequestorListener listener;
    private String cacheKey;

    private HttpRequestor(Context context) {
        // Casts the application context, so the app must run a BaseApplication subclass.
        cachePreference = ((BaseApplication) context.getApplicationContext()).getPublicPreference();
    }

    /** 获取新的请求 */
    public static HttpRequestor getInstance(Context context) {
        return new HttpRequestor(context);
    }

    public HttpRequestor setMethed(String methed) {
        this.methed = methed;
        return this;
    }

    public HttpRequestor addParam(String key, String value) {
        // Uses ? before the first parameter and & before each later one, and URL-encodes only the
        // value. For example, addParam("page","1") then addParam("q","a b") gives ?page=1&q=a%20b.
        query.append(query.length() == 0 ? "?" : "&").append(key).append("=").append(Uri.encode(value));
        return this;
    }

    public HttpRequestor setListener(RequestorListener listener) {
        this.listener = listener;
        return this;
    }

    public HttpRequestor setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    /** 发起GET请求 */
    public void get(int actionId) {
        // Cached data reaches the listener before the request is sent, so get expects setListener
        // to have been called already.
        if (cacheKey != null) {
            String cached = cachePreference.getString(cacheKey, null);
            if (cached != null) {
                listener.getCacheDate(cacheKey, cached);
            }
        }
        // Joins host, method, suffix and query in that order, so setMethed should be called before
        // get.
        String url = BaseConfig.getHost() + methed + BaseConfig.getUrlSuffix() + query;
        RequestManager.getInstance().get(url, new RequestManager.RequestListener() {
            @Override
            public void onRequest() {
                listener.onRequest();
            }

            @Override
            public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
                if (cacheKey != null) {
                    // The cache is only written on success; an error keeps the previous cached
                    // response.
                    cachePreference.edit().putString(cacheKey, response).apply();
                }
                listener.onSuccess(response, headers, url, actionId);
            }

            @Override
            public void onError(String errorMsg, String url, int actionId) {
                listener.onError(errorMsg, url, actionId);
            }
        }, actionId);
    }
}
