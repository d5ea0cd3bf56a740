/*
 * Holds static configuration: the network-type codes, the host addresses, the request signing flag
 * and the SD-card paths, with all keys and paths built from the app name. The active host is
 * picked from the build type and a stored flag. Release builds always use the real host. Debug
 * builds use the real host only when the "HostFlag" preference is set, and a long-press tool can
 * toggle that flag and restart the app. getHost stores its choice in a separate preference file
 * and reuses it afterwards.
 */
package com.zalvidor.appbase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import java.io.File;

/**
 * 基本配置信息
 */
public class BaseConfig {

    /**
     * Read once when the class loads, so BaseConfig must not be touched before
     * BaseApplication.onCreate has set the instance.
     */
    private static BaseApplication app = BaseApplication.getBaseAppContext();
    /**
     * 客户端ID设置
     */
    public static final int appId = 1;

    /**
     * APP指令
     */
    public static final String APPCODE = "YOUR_APP_CODE";

    /**
     * APPKEY设置
     */
    public static final String CONF_APPKEY = app.getAppName();

    /**
     * 网络类型设置
     */
    public static final int NETTYPE_WIFI = 0x01;
    public static final int NETTYPE_CMWAP = 0x02;
    public static final int NETTYPE_CMNET = 0x03;

    /**
     * 客户端环境设置
     */
    public static boolean isReal() {
        // A non-debuggable build returns true without reading preferences.
        boolean isreal = true;
        if (app.isDebugMode()) {
            isreal = hasRealHostFlag();
        }
        return isreal;
    }


    private static boolean mustSign = true;


    /**
     * Defaults to false, so a fresh debug install uses the debug host.
     */
    public static boolean hasRealHostFlag() {
        return app.getPublicPreference().getBoolean("HostFlag", false);
    }

    public static void putRealHostFlag() {
        app.getPublicPreference().edit().putBoolean("HostFlag", true).apply();
    }
    public static void removeRealHostFlag() {
        app.getPublicPreference().edit().remove("HostFlag").apply();
    }

    public static void setHost() {
        SharedPreferences.Editor editor = app.getHostInfoPreference().edit();
        if (isReal()) {
            editor.putString("Host", getBaseHost());
        } else {
            editor.putString("Host", getBaseHostDebug());
        }
        editor.apply();
    }

    public static String getHost() {
        // An empty value triggers setHost. The re-read then sees the new value, because apply
        // updates the in-memory preferences at once even though the disk write runs later.
        String host = app.getHostInfoPreference().getString("Host", "");
        if (TextUtils.isEmpty(host)) {
            setHost();
            host = app.getHostInfoPreference().getString("Host", getBaseHost());
        }
        return host;
    }

    public static String getImgHost() {
        if (isReal()) {
            return getResHost();
        }
        return getResHost();
    }
    public static void setDebugTool(View view,final Activity activity) {
        if (app.isDebugMode()) {
         view.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                boolean hostisreal = hasRealHostFlag();
                // The radio list preselects index 1 when the real flag is set and index 0
                // otherwise.
                new AlertDialog.Builder(activity).setTitle("DebugTool")
                .setSingleChoiceItems(new String[] { "TestHost", "RealHost", "ClearDataCache" }, hostisreal ? 1 : 0, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                        case 0:
                            removeRealHostFlag();
                            app.reboot();
                            break;
                        case 1:
                            putRealHostFlag();
                            app.reboot();
                            break;
                        case 2:
                            // Clearing the public file also removes HostFlag, so after the reboot
                            // a debug build reads the flag as false.
                            app.getPublicPreference().edit().clear().apply();
                            app.reboot();
                            break;
                        default:
                            break;
                        }
                        
                    }
                }).create().show();
                return true;
            }
        });
        }
    }
    
    /**
     * 获取SDK服务地址
     */
    public static String getBaseHost() {
        return BASE_HOST;
    }

    /**
     * 获取统一资源地址
     */
    public static String getResHost() {
        return RES_HOST;
    }

    /**
     * 获取SDK服务内部调试地址
     */
    public static String getBaseHostDebug() {
        return BASE_HOST_DEBUG;
    }

    public static String getImageHostDebug() {
        return IMAGE_HOST_DEBUG;
    }

    /**
     * 获取URL地址后缀
     */
    public static String getUrlSuffix() {
        return URL_SUFFIX;
    }

    /**
     * 判断请求是否需要签名
     */
    public static boolean needSign() {

        // Starts true and has no writer in this class.
        return mustSign;

    }

    /**
     * 请求路径公用部分
     */
    private static final String BASE_HOST = "http://res-host.example/api/v1/";
    private static final String BASE_HOST_DEBUG = "http://203.0.113.5/api/v1/";

    private static final String RES_HOST = "http://res-host.example/";
    private static final String IMAGE_HOST_DEBUG = "http://res-host.example/";
    private static final String URL_SUFFIX = ".action";

    /**
     * SD卡存储路径配置
     */

    public static final String CONF_SDSTORE_DIR = Environment.getExternalStorageDirectory()
            + File.separator + CONF_APPKEY + File.separator;
    /**
     * Every sub-path hangs off CONF_SDSTORE_DIR; for an app named X this is <external
     * storage>/X/data/, and it depends on CONF_APPKEY being set earlier in textual order.
     */
    public static final String DATAPATH = CONF_SDSTORE_DIR + "data" + File.separator;

    public static final String IMAGEPATH = CONF_SDSTORE_DIR + "image" + File.separator;

    public static final String VOICEPATH = CONF_SDSTORE_DIR + "voice" + File.separator;

    public static final String DOWNLOADPATH = CONF_SDSTORE_DIR + "download" + File.separator;
}
