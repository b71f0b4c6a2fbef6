/*
 * Installs one shared handler as the process-wide default for uncaught exceptions and keeps the
 * previous default handler. On a crash it logs the message and shows a toast on a fresh looper
 * thread. It then waits two seconds so the toast can appear. If restartEnabled is set, it
 * schedules a relaunch of the app's launch activity one second later through AlarmManager. Finally
 * it asks ActivityStack to end the app. init must run with a usable Context before any crash,
 * because both the toast and the restart read that context.
 */
package com.braneria.modulebase.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.modulebase.util.log.LogUtil;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    
    public static final String TAG = "CrashCatchHandler";
    
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static CrashHandler INSTANCE = new CrashHandler();
    
    private Context context;
    
    // 是否重启app
    private boolean restartEnabled = false;
    
    private Thread.UncaughtExceptionHandler defaultHandler; // 系统默认的UncaughtExceptionHandler处理程序
    
    /** 获取CrashHandler实例 ,单例模式 **/
    public static CrashHandler getInstance() {
        return INSTANCE;
    }
    
    /**
     * 初始化
     */
    public void init(Context _context) {
        // Kept for the toast and the restart intent; uncaughtException reads it without a null
        // check.
        context = _context;

        // 将当前实例设为系统默认的异常处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The earlier default handler is captured first so crashes can still be handed back to it.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    
    /**
     * 当程序发生Uncaught异常的时候,由该类来接管程序.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtil.i("uncaughtException---->" + ex.getMessage());
        // showErrorToast returns false only for a null throwable. The delegation below therefore
        // runs only in that case, and only when a previous handler existed.
        boolean handled = showErrorToast(ex);
        // 是否有用户处理,没有则采用系统默认的异常处理器
        // 否则自己处理错误信息
        if (!handled && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
            return;
        }

        try {
            // The toast runs on another thread, so this pause gives it time to show before the app
            // is torn down.
            Thread.sleep(2000); // 延迟2秒
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // 重启App
        if (restartEnabled) {
            // 创建启动app的意图
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // 获取alarmManager系统服务
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Context appContext = context.getApplicationContext();
            VdsAgent.onPendingIntentGetActivityShortBefore(appContext, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            // FLAG_ONE_SHOT makes the pending intent usable once, so the alarm can launch the app
            // a single time.
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0,
                    intent, PendingIntent.FLAG_ONE_SHOT);
            VdsAgent.onPendingIntentGetActivityShortAfter(appContext, 0, intent, PendingIntent.FLAG_ONE_SHOT,
                    pendingIntent);
            // setExactAndAllowWhileIdle can fire during Doze. On KitKat and later, plain set() may
            // be batched or deferred, so setExact is used there. Older systems only have set().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //Android 6.0及以上使用setExactAndAllowWhileIdle()
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC,
                        System.currentTimeMillis() + 1000,
                        pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //4.4以上系统使用了精准闹钟的方法setExact()
                alarmManager.setExact(
                        AlarmManager.RTC,
                        System.currentTimeMillis() + 1000,
                        pendingIntent);
            } else {
                // 重启应用，得使用PendingIntent来重启
                alarmManager.set(AlarmManager.RTC,
                        System.currentTimeMillis() + 1000, pendingIntent);
            }

        }
        // Resets the flag so a later crash in the same process will not restart unless it is
        // enabled again.
        restartEnabled = false;// 把状态复原

        ActivityStack.getInstance().exitApp(); // 结束应用程序
    }
    
    /**
     * 显示错误提示.
     *
     * @param ex 异常
     * @return true:如果处理了该异常信息;否则返回false
     */
    private boolean showErrorToast(final Throwable ex) {
        if (ex == null) {
            return false;
        }
        // The crashing thread may not have a looper, and a Toast needs one. This thread prepares
        // its own looper and then loops so the toast can be shown and timed.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast toast = Toast.makeText(context, getErrorMessage(ex), Toast.LENGTH_LONG);
                toast.show();
                VdsAgent.showToast(toast);
                Looper.loop();
            }
        }.start();
        return true;
    }

    /**
     * 自定义错误信息
     */
    private String getErrorMessage(Throwable ex) {
        // Any exception gets the restart message, except a SecurityException, which gets the exit
        // message with a hint to check app permissions.
        String customMessage = "很抱歉,程序出现异常,即将重启";
        if (ex instanceof SecurityException) {
            customMessage = "很抱歉，程序出现异常，即将退出，请检查应用权限设置。";
        }
        return customMessage;
    }
}
