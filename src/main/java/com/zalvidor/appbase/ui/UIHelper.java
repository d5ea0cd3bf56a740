/*
 * Gathers static screen helpers: debug-only logging, a press-twice-to-exit check, activity
 * launching, short toasts, display metrics, and a full-width dialog pinned to the bottom. The exit
 * check keeps the time of the last back press in one static field shared by all activities.
 */
package com.zalvidor.appbase.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.zalvidor.appbase.BaseApplication;
import com.zalvidor.appbase.utils.Log;

/**
 * 界面帮助类
 */
public class UIHelper {

    /**
     * 两次返回键的间隔(毫秒)
     */
    private static final long EXIT_INTERVAL = 2000;

    /**
     * Zero means there is no pending first press, both at start and after an exit.
     */
    private static long lastBackTime;

    /**
     * debug模式下打印日志
     */
    public static void printDebugLog(String msg) {
        BaseApplication app = BaseApplication.getBaseAppContext();
        // Skips logging when no application instance is available or debug mode is off.
        if (app != null && app.isDebugMode()) {
            Log.d("UIHelper", msg);
        }
    }

    /**
     * 再按一次退出
     */
    public static void doubleClickToExit(Activity activity) {
        long now = System.currentTimeMillis();
        // A press more than 2000 ms after the last one only records the time and shows a hint. For
        // example, presses at 10000 and 11500 ms exit, while presses at 10000 and 12500 ms show
        // the hint twice.
        if (now - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = now;
            showToastShort(activity, "再按一次退出程序");
        } else {
            lastBackTime = 0;
            BaseApplication.getBaseAppContext().exit();
        }
    }

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivity(Context context, Class<?> cls, String key, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // The whole bundle goes in as one extra under the key, so the receiver reads it with
        // getBundleExtra(key).
        intent.putExtra(key, bundle);
        context.startActivity(intent);
    }

    public static void showToastShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static DisplayMetrics displayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 创建底部弹出的对话框
     */
    public static Dialog createBottomDialog(Context context, View view) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The window is sized as well, because the content params alone do not size the dialog
        // window; together they make it full width and as tall as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
