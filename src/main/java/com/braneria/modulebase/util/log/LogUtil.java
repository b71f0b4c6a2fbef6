/*
 * Static facade over the Logger library: initLogger installs the output adapters, and every other
 * method forwards to Logger at a fixed level. Logger writes only through the adapters added in
 * initLogger.
 */
package com.braneria.modulebase.util.log;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braneria.modulebase.R;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.orhanobut.logger.Printer;

public class LogUtil {



    public static void printObject(@Nullable Object object) {
        Logger.d(object);
    }

    public static void debug(@NonNull String message, @Nullable Object... args) {
        Logger.d(message, args);
    }

    public static void info(@NonNull String message, @Nullable Object... args) {
        // Empty or null messages are dropped here, unlike in debug, trace and i.
        if (!TextUtils.isEmpty(message)) {
            Logger.i(message, args);
        }
    }


    public static void error(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args) {
        if (!TextUtils.isEmpty(message)) {
            Logger.e(throwable, message, args);
        }
    }

    public static void trace(@NonNull String message, @Nullable Object... args) {
        Logger.i(message, args);
    }

    public static void i(@NonNull String message, @Nullable Object... args) {
        Logger.i(message, args);
    }

    public static void e(@NonNull String message, @Nullable Object... args) {
        // Forwards with no throwable, so error's empty-message check applies.
        error(null, message, args);
    }

    public static void initLogger(Context mContext, boolean isDebugMode) {
        if (isDebugMode) {
            // Console output is added only in debug mode, formatted without thread info or method
            // stack lines.
            Logger.addLogAdapter(
                    new AndroidLogAdapter(
                            PrettyFormatStrategy.newBuilder()
                                    .showThreadInfo(false) // 不显示线程信息
                                    .methodCount(0)
                                    .methodOffset(7)
                                    .tag("Brightway") //设置TAG
                                    .build()
                    )
            );
        }
        // The disk adapter is added in every mode; its file format comes from
        // LogFileFormatStrategy, built from the package name and the app name resource.
        Logger.addLogAdapter(new DiskLogAdapter(LogFileFormatStrategy.newBuilder() // 写入本地文件
                .tag("Brightway")
                .build(mContext.getPackageName(), mContext.getString(R.string.app_name))));
    }

    public static void json(@Nullable String json) {
        Logger.json(json);
    }

    public static void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        Logger.log(priority, tag, message, throwable);
    }

    public static Printer taggedLogger(@Nullable String tag) {
        return Logger.t(tag);
    }

    public static void warn(@NonNull String message, @Nullable Object... args) {
        Logger.w(message, args);
    }

    public static void wtf(@NonNull String message, @Nullable Object... args) {
        // Logs at warn level, like warn; the assert-level Logger.wtf is reached through fatal.
        Logger.w(message, args);
    }

    public static void fatal(@NonNull String message, @Nullable Object... args) {
        Logger.wtf(message, args);
    }

    public static void xml(@Nullable String xml) {
        Logger.xml(xml);
    }

}
