/*
 * Application base that sets up shared services once per process and offers app-wide helpers for
 * package info, network state and preference files. onCreate publishes the instance, then
 * initialises networking, the storage directories, the image loader and the crash handler, in that
 * order. BaseConfig reads the published instance during its own static setup and builds its paths
 * and preference keys from the app name. The remaining methods are stateless queries over
 * PackageManager, Build and ConnectivityManager, plus exit, reboot and shutdown controls.
 */
package com.zalvidor.appbase;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.android.http.RequestManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zalvidor.appbase.commons.CrashHandler;
import com.zalvidor.appbase.utils.FilesUtils;

/**
 * 项目Application基类,如需扩充需继承此类
 */
public abstract class BaseApplication extends Application {

    /**
     * Set only in onCreate; getBaseAppContext returns null before that.
     */
    private static BaseApplication instance;

    public static BaseApplication getBaseAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: initFilesDirectory is the first step to touch BaseConfig, whose static
        // fields read this instance when the class loads.
        instance = this;
        initNetWorking();
        initFilesDirectory();
        initImageLoader();
        CrashHandler.getInstance(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * 初始化联网框架
     */
    protected void initNetWorking() {
        RequestManager.getInstance().init(this);
    }

    /**
     * 初始化文件目录
     */
    protected void initFilesDirectory() {
        // Directories are created only when external storage is ready; otherwise none of the paths
        // exist and later writes there depend on the callers.
        if (FilesUtils.isSDCardReady()) {
            FilesUtils.createPath(BaseConfig.CONF_SDSTORE_DIR);
            FilesUtils.createPath(BaseConfig.DATAPATH);
            FilesUtils.createPath(BaseConfig.IMAGEPATH);
            FilesUtils.createPath(BaseConfig.VOICEPATH);
            FilesUtils.createPath(BaseConfig.DOWNLOADPATH);
        }
    }

    /**
     * 初始化ImageLoader
     */
    protected void initImageLoader() {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
        // NORM_PRIORITY is 5, so loader threads run at priority 3, below normal UI work.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 250 × 1024 × 1024 = 262,144,000 bytes of disk cache.
        config.diskCacheSize(250 * 1024 * 1024);
        // LIFO means the most recently requested images load first, which favours views that just
        // scrolled into sight.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        if (isDebugMode()) {
            config.writeDebugLogs();
        }
        ImageLoader.getInstance().init(config.build());
    }

    /**
     * 结束APP
     */
    public void exit() {
        BaseStackManager.getManagement().finishAllActivity();

    }

    /**
     * 重启APP
     */
    public void reboot() {
        // Closes every tracked activity first, then relaunches the launcher intent; NEW_TASK is
        // required because this starts an activity from an application context.
        exit();
        Intent intent = this.getPackageManager()
                .getLaunchIntentForPackage(this.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 退出进程
     */
    public void shutdown() {
        System.exit(0);
    }

    /**
     * 检测是否debug模式
     */
    public boolean isDebugMode() {
        ApplicationInfo info = getApplicationInfo();
        // True when the manifest marks the app debuggable; BaseConfig uses this to decide whether
        // the host choice may be switched.
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 检测当前系统版本是否不低于指定版本
     */
    public boolean isMethodsCompat(int versionCode) {
        return Build.VERSION.SDK_INT >= versionCode;
    }

    /**
     * 获取应用名称
     */
    public String getAppName() {
        String applicationName = "";
        try {
            PackageManager packageManager = getPackageManager();
            // If the package lookup fails, the method falls back to returning "".
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
            applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return applicationName;
    }

    /**
     * 获取当前版本号
     */
    public int getAppVersionCode() {
        int versionCode;
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            // -1 marks a failed lookup, since real version codes are not negative.
            versionCode = -1;
        }
        return versionCode;
    }

    /**
     * 获取当前版本名称
     */
    public String getAppVersionName() {
        String versionName = "";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取应用渠道名
     */
    public String getAppChannelName() {
        String appChannelName = "";
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(
                    getPackageName(),
                    PackageManager.GET_META_DATA);
            // Reads a channel string from manifest meta-data.
            appChannelName = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appChannelName;
    }

    /**
     * 获取当前设备信息
     */
    public String getDeviceInfo() {
        // Gives "manufacturer/model/release".
        final String MANUFACTURER = Build.MANUFACTURER + "/";
        final String MODEL = Build.MODEL + "/";
        final String VERSION = Build.VERSION.RELEASE;
        return MANUFACTURER + MODEL + VERSION;
    }

    /**
     * 判断当前网络连接是否可用
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Connecting also counts as available, so this can be true before traffic actually flows.
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * 获取当前网络类型
     */
    public int getNetworkType() {
        int netType = 0;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns 0 with no active network; 0 is also the result for mobile with empty extra info
        // and for any type other than mobile or wifi.
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = networkInfo.getExtraInfo();
            if (!TextUtils.isEmpty(extraInfo)) {
                // Mobile with extra info "CMNET" or "cmnet" lowercases to "cmnet" and gives
                // NETTYPE_CMNET (3); any other non-empty value gives NETTYPE_CMWAP (2).
                if (extraInfo.toLowerCase().equals("cmnet")) {
                    netType = BaseConfig.NETTYPE_CMNET;
                } else {
                    netType = BaseConfig.NETTYPE_CMWAP;
                }
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = BaseConfig.NETTYPE_WIFI;
        }
        return netType;
    }

    public SharedPreferences getPublicPreference() {
        return this.getSharedPreferences(BaseConfig.CONF_APPKEY, Context.MODE_PRIVATE);
    }

    /**
     * 用户私有偏好,按用户ID区分
     */
    public SharedPreferences getPrivatePreference(Integer user) {
        // One file per user: for user 42 the name is CONF_APPKEY + "Private42", and a null user
        // gives "Privatenull".
        String key = "Private" + user;
        return this.getSharedPreferences(BaseConfig.CONF_APPKEY + key, Context.MODE_PRIVATE);
    }

    /**
     * 后台地址简要信息存储
     */
    public SharedPreferences getHostInfoPreference() {
        // The host and location files add fixed suffixes to the same app-name prefix, so each
        // stays separate from the public file.
        return this.getSharedPreferences(BaseConfig.CONF_APPKEY + "HostInfo", Context.MODE_PRIVATE);
    }

    /**
     * 地址信息
     */
    public SharedPreferences getLocationPreference() {
        return this.getSharedPreferences(BaseConfig.CONF_APPKEY + "LOCATION", Context.MODE_PRIVATE);
    }
}
