/*
 * Count-up clock showing currentSecond as HH:MM:SS, one TextView per digit. startTimer starts a
 * one-second RxJava interval that keeps firing until stopTimer. isStopped gates whether a tick
 * counts, and it starts true, so resume must be called before the time advances. pause and resume
 * switch the flag and the digit colour. The count is saved with Hawk under "LIVE_TIMER" plus the
 * timer id on even seconds and on reset. A listener is told of each counted second.
 */
package com.braneria.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braneria.R;
import com.braneria.modulebase.util.LogUtils;
import com.orhanobut.hawk.Hawk;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class TimerView extends LinearLayout {

    @BindView(R.id.tv_hour1)
    TextView tvHour1;
    @BindView(R.id.tv_hour2)
    TextView tvHour2;
    @BindView(R.id.tv_minute1)
    TextView tvMinute1;
    @BindView(R.id.tv_minute2)
    TextView tvMinute2;
    @BindView(R.id.tv_second1)
    TextView tvSecond1;
    @BindView(R.id.tv_second2)
    TextView tvSecond2;

    @BindView(R.id.tv_splitter1)
    TextView tvSplitter1;
    @BindView(R.id.tv_splitter2)
    TextView tvSplitter2;
    /**
     * The running interval subscription. startTimer replaces it and stopTimer disposes it.
     */
    private Disposable disposable;
    private String timerId;

    private long currentSecond = 0;

    /**
     * Ticks still arrive while this is true; they are only ignored.
     */
    private boolean isStopped = true;

    public TimerView(Context context) {
        this(context, null);
    }

    public TimerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TimerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setVerticalGravity(Gravity.CENTER_VERTICAL);

        View view = inflate(context, R.layout.layout_timer_view, this);

        // ButterKnife fills the @BindView fields above from the inflated layout.
        ButterKnife.bind(this, view);
    }

    private void updateTimeDisplay() {
        // For example, 3725 seconds gives hour 1, minute 2, second 5, shown as 01:02:05. Hours
        // above 99 push two digits into tvHour1: 123 shows as "12" and "3".
        int hour = (int) (currentSecond / 3600);
        int minute = (int) (currentSecond % 3600 / 60);
        int second = (int) (currentSecond % 60);

        tvHour1.setText(String.valueOf(hour / 10));
        tvHour2.setText(String.valueOf(hour % 10));

        tvMinute1.setText(String.valueOf(minute / 10));
        tvMinute2.setText(String.valueOf(minute % 10));

        tvSecond1.setText(String.valueOf(second / 10));
        tvSecond2.setText(String.valueOf(second % 10));
    }

    public void startTimer(String timerId, long currentSecond) {
        this.currentSecond = currentSecond;
        this.timerId = timerId;
        updateTimeDisplay();

        // The previous subscription is disposed so only one interval adds to the count.
        if (null != disposable) {
            disposable.dispose();
        }
        // The first tick fires at once. Ticks run on the computation scheduler but are observed on
        // the main thread, so the views are updated on the UI thread.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    LogUtils.printObject("计时器1s打印一次的数据 mIsStop:" + isStopped + "更新界面前的 mCurrentSecond:" + this.currentSecond);
                    if (isStopped) {
                        return;
                    }

                    // The count rises before display, so the first counted tick shows one more
                    // than the start value.
                    this.currentSecond += 1;

                    updateTimeDisplay();

                    // Only even counts are saved, so a restored value can trail by one second: 41
                    // is not saved, 42 is.
                    if (this.currentSecond % 2 == 0){
                        // 每 2s 才保存一次
                        Hawk.put("LIVE_TIMER" + timerId, this.currentSecond);
                    }

                    // The listener gets the new count after the display has changed.
                    if (null != onTimerListener) {
                        onTimerListener.onTick(this.currentSecond);
                    }
                }, throwable -> LogUtils.info("自定义计时器数据异常------" + throwable.getMessage()));
    }

    /**
     * Only counting stops; the interval keeps running.
     */
    public void pause() {
        isStopped = true;

        tvHour1.setTextColor(Color.parseColor("#999999"));
        tvHour2.setTextColor(Color.parseColor("#999999"));
        tvMinute1.setTextColor(Color.parseColor("#999999"));
        tvMinute2.setTextColor(Color.parseColor("#999999"));
        tvSecond1.setTextColor(Color.parseColor("#999999"));
        tvSecond2.setTextColor(Color.parseColor("#999999"));
        tvSplitter1.setTextColor(Color.parseColor("#999999"));
        tvSplitter2.setTextColor(Color.parseColor("#999999"));
    }

    public void reset() {
        currentSecond = 0;
        Hawk.put("LIVE_TIMER" + timerId, currentSecond);
        // The reset clock is left paused and shown in grey.
        pause();

        tvHour1.setText("0");
        tvHour2.setText("0");
        tvMinute1.setText("0");
        tvMinute2.setText("0");
        tvSecond1.setText("0");
        tvSecond2.setText("0");
    }

    /**
     * Counting resumes only if startTimer has set up an interval that stopTimer has not disposed.
     */
    public void resume() {
        isStopped = false;

        tvHour1.setTextColor(Color.parseColor("#FFFEFE"));
        tvHour2.setTextColor(Color.parseColor("#FFFEFE"));
        tvMinute1.setTextColor(Color.parseColor("#FFFEFE"));
        tvMinute2.setTextColor(Color.parseColor("#FFFEFE"));
        tvSecond1.setTextColor(Color.parseColor("#FFFEFE"));
        tvSecond2.setTextColor(Color.parseColor("#FFFEFE"));
        tvSplitter1.setTextColor(Color.parseColor("#FFFEFE"));
        tvSplitter2.setTextColor(Color.parseColor("#FFFEFE"));
    }

    public long getCurrentTimer() {
        return currentSecond;
    }

    public interface OnTimerListener {
        void onTick(long second);
    }

    private OnTimerListener onTimerListener;


    /**
     * The display freezes, but isStopped and the colours stay as they were.
     */
    public void stopTimer() {
        if (null != disposable) {
            disposable.dispose();
        }
    }

    /**
     * The display does not change here. The next counted tick shows this value plus one.
     */
    public void setCurrentTimer(long currentSecond) {
        this.currentSecond = currentSecond;
    }

    public void setOnTimerListener(OnTimerListener onTimerListener) {
        this.onTimerListener = onTimerListener;
    }
}
