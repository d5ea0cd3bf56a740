/*
 * Thin wrapper over android.util.Log: the error overloads use the fixed tag "AppBase", while d
 * takes the caller's tag.
 */
package com.zalvidor.appbase.utils;

/**
 * 日志工具
 */
public class Log {

    private static final String TAG = "AppBase";

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }

    public static void e(Throwable e) {
        android.util.Log.e(TAG, e.getMessage(), e);
    }
}
