/*
 * Holds fixed build settings for a release build with debug off, version code 1 and version name
 * 1.0.
 */
package com.braneria.modulerouter;

/**
 * 构建配置常量
 */
public final class AppConfig {
    public static final boolean debugMode = false;
    public static final String applicationId = "com.braneria.modulerouter";
    public static final String buildType = "release";
    public static final int versionCode = 1;
    public static final String versionName = "1.0";
}
