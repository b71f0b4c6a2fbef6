/*
 * Wraps the Vibrator system service for one Activity, offering a single-duration vibration, a
 * patterned one and cancel. The service is looked up once in the constructor. cancel is the only
 * method that checks for a missing service.
 */
package com.braneria.modulebase.util;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class VibratorHelper {

    private Activity activity;
    private Vibrator vibrator;

    public VibratorHelper(Activity activity) {
        this.activity = activity;

        if (vibrator == null) {
            // The field is always null at this point, so the lookup runs on every construction.
            vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    /**
     * 控制器:设置震动频率
     * 将震动的持续时间 以数组的形式传入  :long pattern[] = { 100, 400, 100, 400 };
     * 第一个值表示立即震动的时长,第二个值表示暂停频率,第三个值表示开始震动的时长,第四个值表示暂停频率,其间用逗号间隔便是
     *
     * @param pattern 传一个含有long数值的数组
     * @param repeat  间隔动作只能执行一次: 传 -1 ;   如果想i=1，表示间隔动作持续执行
     */
    public void vibratePattern(long[] pattern, int repeat) {
        // In the platform API, repeat -1 plays the pattern once. Any other value is the index in
        // pattern at which playback loops until cancel is called.
        vibrator.vibrate(pattern, repeat);
    }

    /**
     * 开启震动
     *
     * @param milliseconds 震动时长
     */
    public void vibrate(long milliseconds) {
        vibrator.vibrate(milliseconds);
    }

    public void cancel() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
