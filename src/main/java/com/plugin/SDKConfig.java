package com.plugin;

/**
 * Holds build-time ad settings per network. Each prefix has the same slots: app key, app ID, and
 * reward, full-screen, banner, native and splash placement IDs.
 */
public class SDKConfig {
    /**
     * Every field but JSON_CONFIG is a static final String set from a literal, so the compiler
     * inlines it into callers. Changing a value therefore needs those callers recompiled as well.
     */
    public static final String APP_NAME="昆虫小队";
    /**
     * This is a plain http address. From Android 9 onward, the app's network security config must
     * permit cleartext traffic for this fetch to succeed. The system property sdk.json.config, when
     * set, points it at another address, such as a server on this machine for runs and tests.
     */
    public static final String  JSON_CONFIG = System.getProperty("sdk.json.config", "http://cdn.example/game/config/kcxd/android_kcxd_test.json");
    public static final String  CSJ_APP_KEY = "";
    //应用ID
    public static final String  CSJ_APP_ID = "YOUR_CSJ_APP_ID";
    //激励视频广告
    public static final String  CSJ_REWARD_DEFAULT_ID = "YOUR_CSJ_REWARD_ID";
    //插全屏广告ID
    public static final String  CSJ_FULL_DEFAULT_ID = "YOUR_CSJ_FULL_ID";
    //插屏横幅(banner)广告ID
    public static final String  CSJ_BANNER_DEFAULT_ID = "";
    //信息流（原生）广告ID
    public static final String  CSJ_NATIVE_DEFAULT_ID = "YOUR_CSJ_NATIVE_ID";
    //开屏广告 ID
    public static final String  CSJ_SPLASH_DEFAULT_ID = "YOUR_CSJ_SPLASH_ID";

    //--------------------------------------------------------------------------------------------------------


    public static final String  YLB_APP_KEY = "";
    //应用ID
    public static final String  YLB_APP_ID = "YOUR_YLB_APP_ID";
    //激励视频广告
    public static final String  YLB_REWARD_DEFAULT_ID = "YOUR_YLB_REWARD_ID";
    //插全屏广告ID
    public static final String  YLB_FULL_DEFAULT_ID = "";
    //插屏横幅(banner)广告ID
    public static final String  YLB_BANNER_DEFAULT_ID = "";
    //信息流（原生）广告ID
    public static final String  YLB_NATIVE_DEFAULT_ID = "";
    //开屏广告 ID
    public static final String  YLB_SPLASH_DEFAULT_ID = "";

    //--------------------------------------------------------------------------------------------------------


    public static final String  YLH_APP_KEY = "";
    //应用ID
    public static final String  YLH_APP_ID = "YOUR_YLH_APP_ID";
    //激励视频广告
    public static final String  YLH_REWARD_DEFAULT_ID = "YOUR_YLH_REWARD_ID";
    //插全屏广告ID
    public static final String  YLH_FULL_DEFAULT_ID = "YOUR_YLH_FULL_ID";
    //插屏横幅(banner)广告ID
    public static final String  YLH_BANNER_DEFAULT_ID = "YOUR_YLH_BANNER_ID";
    //信息流（原生）广告ID
    public static final String  YLH_NATIVE_DEFAULT_ID = "";
    //开屏广告 ID
    public static final String  YLH_SPLASH_DEFAULT_ID = "";

    //--------------------------------------------------------------------------------------------------------


    public static final String  SIG_APP_KEY = "YOUR_SIG_APP_KEY";
    //应用ID
    public static final String  SIG_APP_ID = "YOUR_SIG_APP_ID";
    //激励视频广告
    public static final String  SIG_REWARD_DEFAULT_ID = "YOUR_SIG_REWARD_ID";
    //插全屏广告ID
    public static final String  SIG_FULL_DEFAULT_ID = "YOUR_SIG_FULL_ID";
    //插屏横幅(banner)广告ID
    public static final String  SIG_BANNER_DEFAULT_ID = "";
    //信息流（原生）广告ID
    public static final String  SIG_NATIVE_DEFAULT_ID = "";
    //开屏广告 ID
    public static final String  SIG_SPLASH_DEFAULT_ID = "";

    //--------------------------------------------------------------------------------------------------------


    public static final String  KS_APP_KEY = "";
    //应用ID
    public static final String  KS_APP_ID = "";
    //激励视频广告
    public static final String  KS_REWARD_DEFAULT_ID = "";
    //插全屏广告ID
    public static final String  KS_FULL_DEFAULT_ID = "";
    //插屏横幅(banner)广告ID
    public static final String  KS_BANNER_DEFAULT_ID = "";
    //信息流（原生）广告ID
    public static final String  KS_NATIVE_DEFAULT_ID = "";
    //开屏广告 ID
    public static final String  KS_SPLASH_DEFAULT_ID = "";
    //--------------------------------------------------------------------------------------------------------

    public static final String  ONE_APP_KEY = "";
    //应用ID
    public static final String  ONE_APP_ID = "YOUR_ONE_APP_ID";
    //激励视频广告
    public static final String  ONE_REWARD_DEFAULT_ID = "YOUR_ONE_REWARD_ID";
    //插全屏广告ID
    public static final String  ONE_FULL_DEFAULT_ID = "YOUR_ONE_FULL_ID";
    //插屏横幅(banner)广告ID
    public static final String  ONE_BANNER_DEFAULT_ID = "";
    //信息流（原生）广告ID
    public static final String  ONE_NATIVE_DEFAULT_ID = "";
    //开屏广告 ID
    public static final String  ONE_SPLASH_DEFAULT_ID = "";
//--------------------------------------------------------------------------------------------------------

    public static final String  MIT_APP_KEY = "";
    //应用ID
    public static final String  MIT_APP_ID = "";
    //激励视频广告
    public static final String  MIT_REWARD_DEFAULT_ID = "";
    //插全屏广告ID
    public static final String  MIT_FULL_DEFAULT_ID = "";
    //插屏横幅(banner)广告ID
    public static final String  MIT_BANNER_DEFAULT_ID = "";
    //信息流（原生）广告ID
    public static final String  MIT_NATIVE_DEFAULT_ID = "";
    //开屏广告 ID
    public static final String  MIT_SPLASH_DEFAULT_ID = "";
}
