package com.braneria;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * Does for ARouter what the arouter-register Gradle plugin does at build time: hands it the route,
 * provider and interceptor tables written by arouter-compiler, so ARouter.init need not find them by
 * scanning the APK's dex files (which finds nothing on the JVM). Call it before ARouter.init; the
 * plugin's code calls the same LogisticsCenter.register for each table. The tables are those of
 * arouter-api (module "arouterapi") and of this app (module "app", AROUTER_MODULE_NAME of the pom's kapt);
 * a module without interceptors or providers has no such table.
 */
public final class RouteTables {

    private static final String[] TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
    };

    private RouteTables() {
    }

    public static void register() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : TABLES) {
                try {
                    Class.forName(table);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter tables not registered", e);
        }
    }
}
