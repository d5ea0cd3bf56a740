/*
 * Reads the "IsLogin" flag from the public preferences, defaulting to false if it was never
 * stored. The context's application must be a BaseApplication because of the cast.
 */
package com.zalvidor.appbase.utils;

import android.content.Context;

import com.zalvidor.appbase.BaseApplication;

/**
 * 偏好设置工具类
 */
public class SPUtils {

    /** 是否已登录 */
    public static boolean isLogin(Context context) {
        return ((BaseApplication) context.getApplicationContext()).getPublicPreference().getBoolean("IsLogin", false);
    }
}
