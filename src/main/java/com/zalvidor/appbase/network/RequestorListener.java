package com.zalvidor.appbase.network;

import java.util.Map;

/**
 * 网络请求回调
 */
public interface RequestorListener {

    /** 请求开始 */
    void onRequest();

    /** 请求成功 */
    void onSuccess(String response, Map<String, String> headers, String url, int actionId);

    /** 请求失败 */
    void onError(String errorMsg, String url, int actionId);

    /** 取得缓存数据 */
    void getCacheDate(String cacheKey, String cachedResponse);
}
