package com.braneria.modulebase;

/**
 * Constants of the base module.
 */
public final class AppConstants {

    /**
     * Debug switch: BaseApplication logs to the console and loads Flipper only when it is set; off
     * in this release build.
     */
    public static final boolean debugMode = false;
}
