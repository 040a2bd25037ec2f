/*
 * Application subclass that runs the startup sequence and then serves as a global access point
 * through getInstance. onCreate sets the static instance, registers the push handler, and prepares
 * storage paths and the SDK. It then loads cfg.properties into AppConfig, sets up logging, fills
 * AppConfig with build and package data, sets the display density, creates the NetClient, installs
 * CrashHandler, and initializes the cache and the session. The request methods delegate to
 * NetClient and the update flag to SharedConfig, so both work only after onCreate has created
 * these objects.
 */
package com.veldebex.bus.parent;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.android.volley.Request;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.veldebex.common.cache.CacheManager;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.logging.StoragePaths;
import com.veldebex.common.net.NetClient;
import com.veldebex.util.DeviceIdProvider;
import com.veldebex.util.DisplayUtil;
import com.veldebex.util.SdkInitializer;
import com.veldebex.util.SessionManager;
import com.veldebex.util.SharedConfig;

import java.io.InputStream;
import java.util.Properties;

public class MyApplication extends Application {

    private static final String TAG = MyApplication.class.getSimpleName();

    // 默认主域名
    private static final String DEFAULT_DOMAIN_ADDRESS = "api.service.example/serviceApi";

    //网络请求帮助类实例
    private NetClient mRequestHelper;
    private boolean isupdate;

    private int taskPoint = 0;
    private SharedConfig mSharedConfig;
    /**
     * Set at the start of onCreate; getInstance returns null before that.
     */
    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;

        //友盟 推送 消息注册
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDebugMode(false);
        UmengMessageHandler messageHandler = new UmengMessageHandler();
        mPushAgent.setMessageHandler(messageHandler);

        // 初始化存储位置管理
        StoragePaths.init();

        // 初始化SDK
        SdkInitializer.getInstance().init(getApplicationContext());

        // 初始化运行环境的配置
        initRunEnvConfig();

        // 初始化基本配置信息
        initBaseConfig();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 设置全局密度参数
        DisplayUtil.setDensity(dm.density);

        // 初始化请求线程简单封装类
        mRequestHelper = new NetClient(getApplicationContext());

        // 注册全局异常捕获handle
        CrashHandler crashHandler = CrashHandler.getInstance();
        // Installed after the earlier steps, so exceptions thrown before this point go to whatever
        // handler was already in place.
        crashHandler.init(getApplicationContext());

        // 初始化缓存
        CacheManager.initialize(getApplicationContext());

        // 初始化登陆
        initLogin();
    }

    /**
     * 获取全局实例
     */
    public static MyApplication getInstance() {
        return mInstance;
    }

    /**
     * 加入请求列表
     *
     * @param request 请求实体
     */
    public void addToQueue(Request request) {
        mRequestHelper.addRequest(request);
    }

    /**
     * 加入请求列表
     *
     * @param request 请求实体
     * @param tag     标示，可用于cancel
     */
    public void addToQueue(Request request, Object tag) {
        mRequestHelper.addRequest(request, tag);
    }

    /**
     * 撤销请求
     *
     * @param tag 请求标示
     */
    public void cancelRequest(Object tag) {
        mRequestHelper.cancelAll(tag);
    }

    /**
     * 退出程序
     */
    public void onExit() {

        // 初始化基本配置信息
        initStartConfig();
    }

    /**
     * 判断是否需要更新
     */
    public boolean isIsupdate() {
        return isupdate;
    }

    public void setIsupdate(boolean isupdate) {
        this.isupdate = isupdate;
        // Clearing the flag also blanks the stored update_date; mSharedConfig exists only after
        // initStartConfig has run.
        if (!isupdate) {
            mSharedConfig.put("update_date", "");
        }
    }

    private void initLogin() {
        SessionManager.init(this);
    }

    /**
     * 获取设备信息
     */
    public String getAppDeviceId() {
        return DeviceIdProvider.getDeviceId(this);
    }

    public void setTaskPoint(int taskPoint) {
        this.taskPoint = taskPoint;
    }

    public int getTaskPoint() {
        return this.taskPoint;
    }

    /**
     * 初始化运行配置
     */
    private void initRunEnvConfig() {
        // Any failure to open or parse the asset falls back to production mode and the default
        // domain.
        try (InputStream in = getAssets().open("cfg.properties")) {
            Properties props = new Properties();
            props.load(in);
            String isProduct = props.getProperty("isProduct", "true");
            // Only the exact text true after trimming enables production, so "TRUE" or "yes"
            // selects the non-production setup; a missing key defaults to true.
            AppConfig.isProduct = isProduct.trim().equals("true"); //是否正式环境
            // Unlike isProduct, this value is not trimmed.
            AppConfig.domainAddress = props.getProperty("domainAddress", DEFAULT_DOMAIN_ADDRESS);
        } catch (Exception e) {
            AppConfig.isProduct = true;
            AppConfig.domainAddress = DEFAULT_DOMAIN_ADDRESS;
        }

        // 根据当前的运行环境来设置日志使用规则
        if (AppConfig.isProduct) {
            // Production uses level 4 for both console and file and turns file logging off;
            // otherwise both levels are 0 and file logging is on.
            Logger.setLevel(4);
            Logger.setFileLevel(4);
            Logger.setFileLogEnabled(false);
        } else {
            Logger.setLevel(0);
            Logger.setFileLevel(0);
            Logger.setFileLogEnabled(true);
        }

        // Runs on a separate thread, so deleting logs does not block onCreate.
        clearOldLog();

        Logger.error(TAG, " isProduct : " + AppConfig.isProduct);
        Logger.error(TAG, " main address : " + AppConfig.domainAddress);
    }

    private void clearOldLog() {
        new Thread(new LogCleaner(this)).start();
    }

    private void initBaseConfig() {
        AppConfig.deviceBoard = android.os.Build.BOARD;

        AppConfig.sdkVersion = android.os.Build.VERSION.SDK_INT;

        AppConfig.packageName = getPackageName();
        PackageManager pm = getPackageManager();

        try {
            // If this fails, versionCode and versionName keep their previous values, which are the
            // AppConfig defaults at first startup.
            PackageInfo pi = pm.getPackageInfo(AppConfig.packageName, PackageManager.GET_CONFIGURATIONS);
            AppConfig.versionCode = pi.versionCode;
            AppConfig.versionName = pi.versionName;
        } catch (Exception e) {
            Logger.error(TAG, "get pk info error!", e);
        }

        // Also creates mSharedConfig, which setIsupdate relies on.
        initStartConfig();
    }

    /**
     * 初始化配置基本信息
     */
    private void initStartConfig() {
        mSharedConfig = new SharedConfig(this, "config");
        // The default true means a missing key counts as a first start, and the key is then stored
        // as false. Example: the first launch reads true and writes false, so the next call,
        // including one from onExit, reads false.
        AppConfig.isFirstStart = mSharedConfig.getBoolean("app_first_start", true);
        if (AppConfig.isFirstStart) mSharedConfig.put("app_first_start", false);
        Logger.info(TAG, " app is first start : " + AppConfig.isFirstStart);
        // Set to true on every call, whatever the stored value.
        AppConfig.configReady = true;
    }
}
