/*
 * Shows an alert asking the user to log in first, with one confirm button that only dismisses it.
 */
package com.zalvidor.appbase.utils;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 对话框工具类
 */
public class DialogUtil {

    /** 提示先登录 */
    public static void showLoginDialog(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("提示").setMessage("请先登录").setPositiveButton("确定", null).show();
    }
}
