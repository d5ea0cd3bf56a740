/*
 * Catches uncaught throwables, for threads without their own handler, and turns each one into a
 * crash report before ending the process. uncaughtException writes the full stack trace into a
 * string, adding each chained cause in turn. handleException then logs it, emails it with device
 * and version details on one new thread, and shows a toast on another. The handler waits three
 * seconds and then kills the process. getInstance both creates the single instance and registers
 * it as the default handler, so nothing is caught until it has been called.
 */
package com.zalvidor.appbase.commons;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.format.Time;
import android.widget.Toast;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.utils.Log;
import com.zalvidor.appbase.utils.SendEmailUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created on the first getInstance call; later calls keep the Context given the first time.
     */
    private static CrashHandler INSTANCE;

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private Context mContext;

    private CrashHandler(Context ctx) {
        mContext = ctx;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static CrashHandler getInstance(Context ctx) {
        if (INSTANCE == null) {
            INSTANCE = new CrashHandler(ctx);
        }
        // Registration runs on every call, not only the first, so calling again re-installs this
        // handler if something else replaced it.
        Thread.setDefaultUncaughtExceptionHandler(INSTANCE);
        return INSTANCE;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        Writer info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        ex.printStackTrace(printWriter);

        // After the top-level trace, the loop follows getCause until null and appends each cause's
        // own full trace.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String eMsg = info.toString();

        // handleException returns at once because its work runs on two new threads; the
        // three-second sleep gives them time to send the email and show the toast before
        // killProcess ends everything.
        handleException(eMsg, ex.toString());
        try {
            Thread.sleep(3 * 1000);
        } catch (InterruptedException e) {
            Log.e(e);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * msg is the full trace text and eMsg is the throwable's short toString. The email subject and
     * the toast use eMsg, while the email body is the device info followed by msg.
     */
    private void handleException(final String msg, final String eMsg) {
        Log.e(msg);

        new Thread() {
            public void run() {
                try {
                    String emailTo[] = mContext.getResources().getStringArray(R.array.emaliTo);
                    // Any failure here, including one inside the email helper, is only logged, so
                    // a send problem cannot throw a second exception out of this thread.
                    SendEmailUtil.sendEmail(emailTo, "程序异常：" + eMsg, getPhoneInfo(mContext) + msg);
                } catch (Exception e) {
                   Log.e(e);
                }
            }
        }.start();

        new Thread() {

            @Override
            public void run() {
                // A thread needs its own Looper before a Toast can be shown from it. Looper.loop
                // then blocks this thread so the toast can display, and it ends only when the
                // process is killed.
                Looper.prepare();
                Toast.makeText(mContext, "程序出错啦，" + eMsg, Toast.LENGTH_LONG).show();
                Looper.loop();

            }

        }.start();

    }


    /**
     * Builds a multi-line header with the app name, device model and brand, the current time, then
     * the version name and code. If the package lookup fails, the version lines are left out and
     * the rest is still returned.
     */
    private String getPhoneInfo(Context mContext) {

        StringBuffer info = new StringBuffer();

        info.append("项目名称:" + mContext.getResources().getString(R.string.app_name));
        String model = Build.MODEL; // 手机型号
        String brand = Build.BRAND;
        info.append("\n手机型号：" + model);
        info.append("\n手机品牌：" + brand);
        Time t = new Time();
        t.setToNow();
        info.append("\n手机时间:" + t);

        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            // A null versionName is written as the text "not set".
            String versionName = pi.versionName == null ? "not set" : pi.versionName;
            String versionCode = pi.versionCode + "";
            info.append("\nVersionName：" + versionName);
            info.append("\nVersionCode：" + versionCode + "\n");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return info.toString();
    }
}
