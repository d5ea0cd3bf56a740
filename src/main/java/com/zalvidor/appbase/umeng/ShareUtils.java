/*
 * Opens the system share chooser with a plain-text send intent: the title goes in the subject, and
 * the content and url go in the text.
 */
package com.zalvidor.appbase.umeng;

import android.app.Activity;
import android.content.Intent;

/**
 * 分享工具类,交给系统分享选择器
 */
public class ShareUtils {

    /** 打开分享面板 */
    public static void showShareSDKModle(Activity activity, String title, String content, String imageUrl, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Joined by one space, so content "西湖" and url "u" give "西湖 u".
        intent.putExtra(Intent.EXTRA_TEXT, content + " " + url);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
