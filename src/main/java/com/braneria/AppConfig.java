/*
 * Holds build-wide constants: build flags, app and version identifiers, a JSON document of runtime
 * settings, and a few SDK and platform tags. Every field is a static final primitive or string, so
 * the compiler inlines these values into the code that uses them, and that code must be recompiled
 * after a change. MainApplication reads DEBUG for analytics debug mode and BUGLY_APP_ID for crash
 * reporting.
 */
package com.braneria;

public final class AppConfig {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.braneria";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "braneria";
    public static final int VERSION_CODE = 2117306;
    public static final String VERSION_NAME = "3.10.1";

    /**
     * A single JSON document with environment settings such as the API, web and socket endpoints,
     * SDK keys and update behaviour. Its own desc field states that it is generated automatically
     * and must not be edited by hand.
     */
    public static final String CONFIG_JSON = "{\"desc\":\"自动生成的配置文件，不要编辑本文件！！！\",\"name\":\"lovelorn\",\"displayName\":\"拾恋\",\"output\":\"android/app/src/main/assets\",\"appVersion\":\"3.8.0\",\"apiVersion\":\"v1.4\",\"deviceInfo\":{\"appId\":\"1.0.0\",\"devType\":\"14\"},\"share\":{\"sinaAppKey\":\"YOUR_SINA_APP_KEY\",\"sinaAppSecret\":\"YOUR_SINA_APP_SECRET\",\"sinaRedirectUrl\":\"https://www.app.example/\",\"wechatAppId\":\"YOUR_WECHAT_APP_ID\",\"wechatAppSecret\":\"YOUR_WECHAT_APP_SECRET\",\"wechatMiniProgramId\":\"YOUR_WECHAT_MINI_PROGRAM_ID\",\"miniProgramType\":0,\"qqAppId\":\"YOUR_QQ_APP_ID\",\"qqAppKey\":\"YOUR_QQ_APP_KEY\",\"mobAppKey\":\"YOUR_MOB_APP_KEY\",\"mobAppSecret\":\"YOUR_MOB_APP_SECRET\"},\"oss\":{\"accessKeyId\":\"YOUR_OSS_ACCESS_KEY_ID\",\"secretAccessKey\":\"YOUR_OSS_SECRET_ACCESS_KEY\",\"bucketName\":\"example-resources\",\"cdn\":\"https://cdn.app.example/\"},\"showFunctionMonitorView\":false,\"zhugeAppKey\":\"YOUR_ZHUGE_APP_KEY\",\"jpushAppKey\":\"YOUR_JPUSH_APP_KEY\",\"nimKey\":\"YOUR_NIM_APP_KEY\",\"map\":{\"appKey\":\"YOUR_MAP_APP_KEY\"},\"umeng\":{\"appKey\":\"YOUR_UMENG_APP_KEY\"},\"updateInfo\":{\"cleanCache\":true,\"logOut\":true},\"unifiedPlatform\":false,\"httpBaseUrl\":\"https://api.app.example/gateway\",\"webBaseUrl\":\"https://sl.app.example\",\"merchantBaseUrl\":\"https://sl-h5.app.example\",\"codepush\":{\"key\":\"YOUR_CODEPUSH_DEPLOYMENT_KEY\"},\"bugly\":{\"appId\":\"YOUR_BUGLY_APP_ID\"},\"apsForProduction\":true,\"build\":\"prod\",\"socket\":{\"host\":\"socket.app.example\",\"port\":\"2020\"},\"env\":\"prod\"}";
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    public static final String APP_TAG = "SLAPP-android";
    public static final String PLATFORM = "Android";
}
