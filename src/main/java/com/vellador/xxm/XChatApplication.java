/*
 * Sets up the app's process. It configures global settings and the NIM messaging SDK, and, only in
 * the main process, networking, caches, core services and listeners; install attribution starts in
 * every process. onCreate runs initBasicConfig first because buildSdkOptions and later steps read
 * the debug flag and root directory from BasicConfig. initCore needs UriProvider initialised
 * before the HTTP client takes its base URL. The class is also its own activity lifecycle
 * callback: it keeps ActivityStack in step with started and stopped activities, hides banners on
 * pause and frees the user's mic seat when MainActivity is destroyed.
 */
package com.vellador.xxm;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.request.target.ViewTarget;
import com.lannolio.live.HawaApplication;
import com.lannolio.live.R;
import com.lannolio.live.home.api.OnlineStatusReporter;
import com.lannolio.live.util.ActivityStack;
import com.vellador.xxm.model.CountryManager;
import com.vellador.xxm.reciever.ConnectiveChangedReceiver;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.launch.activity.NimMiddleActivity;
import com.vellador.xxm.utils.AppInitUtils;
import com.vellador.xxm.utils.BannerManager;
import com.vellador.xxm.utils.NimSetup;
import com.jph.takephoto.uitl.UserBehaviorLimitUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.libcommon.net.HeaderInterceptor;
import com.pelridor.erban.libcommon.net.http.HttpCache;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.erban.libcommon.net.http.HttpClientFactory;
import com.pelridor.erban.libcommon.net.http.client.builder.ClientBuilder;
import com.pelridor.erban.libcommon.net.http.interceptor.LoggingInterceptor;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.lannolio.live.utils.ImageLoader;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.ChannelUtils;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.lannolio.live.http.LogUtils;
import com.pelridor.xchat_framework.util.util.PrefsUtil;
import com.pelridor.xchat_framework.util.util.RomUtils;
import com.pelridor.xchat_framework.util.util.ThreadUtils;
import com.zalbevia.Constants;
import com.zalbevia.CoreRegisterCenter;
import com.zalbevia.DemoCache;
import com.zalbevia.LoginSyncDataStatusObserver;
import com.zalbevia.UriProvider;
import com.zalbevia.activity.IActivityCore;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.im.avroom.IAVRoomCore;
import com.zalbevia.im.custom.bean.CustomAttachment;
import com.zalbevia.im.friend.IIMFriendCore;
import com.zalbevia.im.login.IIMLoginCore;
import com.zalbevia.im.message.IIMMessageCore;
import com.zalbevia.im.notification.INotificationCore;
import com.zalbevia.im.room.IIMRoomCore;
import com.zalbevia.im.sysmsg.ISysMsgCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.realm.IRealmCore;
import com.zalbevia.redpacket.IRedPacketCore;
import com.zalbevia.room.auction.IAuctionCore;
import com.zalbevia.room.face.IFaceCore;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;

public class XChatApplication extends HawaApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * Set from getApplicationContext() at the start of onCreate, so reads before that see null.
     * The AppsFlyer listener also uses it to store the source ID in preferences.
     */
    public static Context appContext;

    static {
        // Runs once when the class loads, before any layout is built. Every SmartRefreshLayout
        // without its own header or footer then gets a Material header with the bezier wave turned
        // off and a classic footer with drawable size 20.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            com.scwang.smartrefresh.header.MaterialHeader mClassicsHeader =
                    new com.scwang.smartrefresh.header.MaterialHeader(context);
            mClassicsHeader.setShowBezierWave(false);
            return mClassicsHeader;
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            return new com.scwang.smartrefresh.layout.footer.ClassicsFooter(context).setDrawableSize(20.0F);
        });
    }

    {
        new Handler();
    }

    /**
     * Passed to the NIM SDK through buildSdkOptions. For a custom message whose attachment reports
     * a first value of 6, both the notification text and the ticker become the sender's nickname.
     * Every other message, and every revoke tip, gets null from these methods.
     */
    private MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String recipient, IMMessage message) {
            if (message.getMsgType() == MsgTypeEnum.custom) {
                CustomAttachment attachment = (CustomAttachment) message.getAttachment();
                if ( null != attachment && attachment.getFirst() == 6) {
                    return message.getFromNick();
                }else {
                    return null;
                }
            }
            return  null;
        }

        @Override
        public String makeTicker(String recipient, IMMessage message) {
            // Uses the same test as makeNotifyContent, so the ticker and the notification text are
            // set or left null together.
            if (message.getMsgType() == MsgTypeEnum.custom) {
                CustomAttachment attachment = (CustomAttachment) message.getAttachment();
                if ( null != attachment && attachment.getFirst() == 6) {
                    return message.getFromNick();
                }else {
                    return null;
                }
            }
            return null;
        }

        @Override
        public String makeRevokeMsgTip(String recipient, IMMessage message) {
            return null;
        }
    };
    /**
     * Finds the current process name by matching this pid in the running-process list. It loops
     * with no limit, sleeping 100 ms between tries, until it finds a non-empty name, so the caller
     * blocks until the system lists the process. An interrupt is printed and the loop carries on.
     */
    public static String getProcessName(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        String processName = null;
        while (true) {
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the context stored by onCreate, or null if onCreate has not run yet.
     */
    public static Context getAppContext() {
        return appContext;
    }
    /**
     * Starts AppsFlyer install attribution with the listener below. Only a conversion whose
     * af_status is Non-organic stores its media_source in preferences under sourceID. All
     * conversion attributes are then logged, whatever the status.
     */
    private void initAppsFlyer(){
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                if (((String) conversionData.get("af_status")).equals("Non-organic")) {
                    String media_source = (String) conversionData.get("media_source");
                    String campaign = (String) conversionData.get("campaign");  // 广告系列名称
                    PrefsUtil.putString(appContext,"sourceID",media_source);
                }

                for (String attrName : conversionData.keySet()) {
                    Log.e("LOG_TAG==========>", "attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this);
    }


    /**
     * 在指定 ROM 与品牌的设备上挂接华为校验器
     */
    private void initHuaweiVerifier() {
        if (RomUtils.getRom().equals(RomUtils.ROM_TARGET)) {
            final String brand = RomUtils.getBrand();
            if (RomUtils.BRAND_PRIMARY.equals(brand) || RomUtils.BRAND_SECONDARY.equals(brand)) {
                com.llew.huawei.verifier.LoadedApkHuaWei.hookHuaWeiVerifier(this);
            }
        }
    }

    /**
     * Called only from initCore, so it runs only in the main process, after HttpClient and
     * UriProvider have been initialised.
     */
    private void initSdkModules() {
        NimUIKit.init(this);
        AppInitUtils.init();
        NimSetup.init();
    }

    private void initRxAndLogger() {
        // RxJava Error Handler, 所有没有onError接收的Exceptions都会被该方法接收
        RxJavaPlugins.setErrorHandler(e -> {
            e.printStackTrace();
            Log.e("XChatApplication", "the subscribe() method default error handler", e);
        });

        // 初始化日志工具
        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return BasicConfig.INSTANCE.isDebuggable();
            }
        });
    }

    /**
     * init HttpResponseCache
     */
    private void initHttpResponseCache() {
        // 128 * 1024 * 1024 is 134,217,728 bytes (128 MiB). The product fits in an int before it
        // is widened to long.
        long HTTP_RESPONSE_DISK_CACHE_MAX_CNT = 128 * 1024 * 1024;
        try {
            // The cache goes in the app's cache directory under http. On IOException the stack
            // trace is printed and startup continues without a response cache.
            HttpResponseCache.install(new File(getApplicationContext().getCacheDir(), "http"),
                    HTTP_RESPONSE_DISK_CACHE_MAX_CNT);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据缓存的登录用户等级判断是否达到发言等级
     */
    private void checkSendLevelPermission() {
        // Reads the cached login user off the main thread and compares its experience level with
        // the minimum send level. A missing cached user gives false.
        ThreadUtils.execute(() -> {
            UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            return userInfo != null && userInfo.getExperLevel() >= UserBehaviorLimitUtils.getLimitSendLevel();
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped by LanguageUtils before it is attached, so resources resolve
        // in the chosen language. MultiDex.install runs here, before onCreate, so that classes in
        // secondary dex files can load.
        super.attachBaseContext(LanguageUtils.wrap(base));
        MultiDex.install(base);
    }

    /**
     * Reads the debug flag and root directory from BasicConfig, so initBasicConfig must have run
     * first. It also stores the notification config in DemoCache, where other code can read the
     * same settings.
     */
    public SDKOptions buildSdkOptions() {
        SDKOptions options = new SDKOptions();

        options.asyncInitSDK = true;
        if (BasicConfig.INSTANCE.isDebuggable()) {
            // Manifest checking is switched on only for debuggable builds.
            options.checkManifestConfig = true;
        }
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = NimMiddleActivity.class; // 点击通知栏跳转到该Activity
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";
        config.ring = false;
        config.vibrate = false;
        options.statusBarNotificationConfig = config;
        options.messageNotifierCustomization = messageNotifierCustomization;
        options.appKey = "YOUR_NIM_APP_KEY";
        options.sdkStorageRootPath = new File(BasicConfig.INSTANCE.getRootDir(), "nim").getAbsolutePath();
        // 5 * 1000L gives 5000 ms.
        options.fetchServerTimeInterval = 5 * 1000L;
        options.preloadAttach = true;
        // Half the screen width in pixels, for example 540 on a screen 1080 pixels wide.
        options.thumbnailSize = ScreenUtil.getScreenWidth(this) / 2;
        DemoCache.setNotificationConfig(config);
        return options;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Only 1 counts as debug, so environment 2 makes initBasicConfig set debuggable to false.
        // The same value reaches UriProvider through initCore.
        int environment = 2;

        initBasicConfig(environment);

        // NIM is initialised in every process, while the core setup inside the branch below runs
        // only in the main process.
        NIMClient.init(this, null, buildSdkOptions());
        // isMainProcess can block here through the polling loop in getProcessName.
        if (isMainProcess(this)) {
            // Glide stores its request on views under R.id.tag_glide, which leaves the default
            // view tag free for app code.
            ViewTarget.setTagId(R.id.tag_glide);
            initCore(environment);
            // 检查是否可以发言权限
            checkSendLevelPermission();
        }
        // Registered in every process, so the callbacks below track activities wherever they run.
        registerActivityLifecycleCallbacks(this);
        LanguageUtils.init(appContext);
        // 初始化日志
        LogUtils.init(this);
        // Attribution starts in every process, after LanguageUtils and LogUtils are set up.
        initAppsFlyer();

    }
    /**
     * Builds the shared HTTP client for baseUrl. Debug mode follows BasicConfig,
     * LoggingInterceptor is added before HeaderInterceptor, and an empty array of certificate
     * streams is passed.
     */
    public static void initHttpClient(Context context, String baseUrl) {
        ClientBuilder builder = HttpClientFactory.create(context);
        builder.setDebug(BasicConfig.INSTANCE.isDebuggable());
        builder.setBaseUrl(baseUrl);
        builder.addInterceptor(new LoggingInterceptor());
        // 设置证书
        builder.setCertificates(new InputStream[0]);
        builder.addInterceptor(new HeaderInterceptor());
        // 构建
        builder.build();
    }

    /**
     * Runs only in the main process. UriProvider.init comes before initHttpClient because the
     * client takes UriProvider.JAVA_WEB_URL as its base URL. The core and observer steps follow
     * the networking and cache setup.
     */
    public void initCore(int environment) {
        HttpClient.getInstance().init(this, BasicConfig.INSTANCE.isDebuggable());
        UriProvider.init(environment, getApplicationContext());
        initSdkModules();
        initRxAndLogger();
        initHttpResponseCache();
        initHttpClient(BasicConfig.INSTANCE.getAppContext(), UriProvider.JAVA_WEB_URL);
        HttpCache.getInstance().init(getApplicationContext(), Constants.HTTP_CACHE_DIR);
        ImageLoader.getInstance().init(getApplicationContext(), Constants.IMAGE_CACHE_DIR);
        // 监听网络类型变化
        ConnectiveChangedReceiver.getInstance().register(getApplicationContext());
        // Placed after the network receiver is registered and before the cores are set up.
        initHuaweiVerifier();

        // Order matters: CoreManager is initialised, then cores are registered, and only then
        // fetched.
        CoreManager.init(BasicConfig.INSTANCE.getLogDir().getAbsolutePath());
        //core注册
        CoreRegisterCenter.registerCore();
        //获取所有的core 手动创建
        CoreManager.getCore(IRealmCore.class);
        CoreManager.getCore(IUserCore.class);
        CoreManager.getCore(IAuctionCore.class);
        CoreManager.getCore(IRedPacketCore.class);
        CoreManager.getCore(IActivityCore.class);
        CoreManager.getCore(IIMLoginCore.class);
        CoreManager.getCore(IIMFriendCore.class);
        CoreManager.getCore(IGiftCore.class);
        CoreManager.getCore(IFaceCore.class);
        CoreManager.getCore(IPayCore.class);
        CoreManager.getCore(IIMMessageCore.class);
        CoreManager.getCore(IIMRoomCore.class);
        CoreManager.getCore(IAVRoomCore.class);
        // The system message, auth and notification observers are registered with true only after
        // the cores have been created, since each one is fetched from CoreManager here.
        LoginSyncDataStatusObserver.getInstance().registerLoginSyncDataStatus(true);
        CoreManager.getCore(ISysMsgCore.class).registSystemMessageObserver(true);
        CoreManager.getCore(IIMLoginCore.class).registAuthServiceObserver(true);
        CoreManager.getCore(INotificationCore.class).observeCustomNotification(true);
        //添加Banner监听
        BannerManager.getInstance().registerMsgListener();
        //加载国家表
        CountryManager.getInstance().loadCountries();
        // The last step of initCore, run after the cores, observers, banner listener and country
        // table load above.
        OnlineStatusReporter.INSTANCE.ensureOnline();
    }
    /**
     * 判断是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        // Compares the package name with the current process name. A secondary process, whose name
        // differs from the package name, therefore returns false.
        return context.getPackageName().equals(getProcessName(context));
    }
    /**
     * 初始化配置信息
     * BasicConfig初始化
     */
    private void initBasicConfig(int environment) {
        // Only environment 1 counts as debug. onCreate passes 2, so debuggable becomes false.
        final boolean debug = environment == 1;//是否为调试模式
        BasicConfig.INSTANCE.setAppContext(getApplicationContext());//全局Context
        BasicConfig.INSTANCE.setDebuggable(debug);//是否为调试模式
        final String channel = ChannelUtils.getChannel(this);//获取渠道
        BasicConfig.INSTANCE.setChannel(channel);//设置渠道
        // buildSdkOptions places the NIM storage under this root directory, in a folder named nim.
        BasicConfig.INSTANCE.setRootDir("com.vellador.xxm");
        BasicConfig.INSTANCE.setLogDir(Constants.LOG_DIR);
        BasicConfig.INSTANCE.setConfigDir(Constants.CONFIG_DIR);
        BasicConfig.INSTANCE.setVoiceDir(Constants.VOICE_DIR);
        BasicConfig.INSTANCE.setCacheDir(Constants.CACHE_DIR);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Activities are pushed when started and removed when stopped, so ActivityStack holds only
        // the activities that are currently started.
        ActivityStack.instance.push(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Any activity pause dismisses every banner that BannerManager is showing, so no banner
        // stays over an activity that is leaving the foreground.
        BannerManager.getInstance().dismissAll();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityStack.instance.remove(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the destruction of MainActivity triggers this. Other activities are ignored.
        if (activity instanceof MainActivity) {
            // 主界面销毁时让自己从所在麦位下麦
            long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
            // The mic position is looked up for the current uid in AvRoomDataManager and passed to
            // the socket manager with a null callback.
            int micPosition = AvRoomDataManager.get().getMicPosition(uid);
            SocketHandleMsgManager.get().downMicroPhoneBySdk(micPosition, null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only logs the change. Language wrapping is done in attachBaseContext.
        CallSiteLogger.info("XChatApplication", "MultiLanguageUtils--: onConfigurationChanged");
    }
}
