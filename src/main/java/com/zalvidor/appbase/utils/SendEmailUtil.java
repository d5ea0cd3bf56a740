/*
 * Hands an email with recipients, subject and body to a mail app through the platform's send-to
 * intent.
 */
package com.zalvidor.appbase.utils;

import android.content.Intent;
import android.net.Uri;

import com.zalvidor.appbase.BaseApplication;

/**
 * 邮件工具类,交给系统邮件应用发送
 */
public class SendEmailUtil {

    /** 发送邮件 */
    public static void sendEmail(String[] to, String subject, String body) {
        // A mailto: Uri with ACTION_SENDTO limits the handlers to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // Needed because the activity is started from the application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getBaseAppContext().startActivity(intent);
    }
}
