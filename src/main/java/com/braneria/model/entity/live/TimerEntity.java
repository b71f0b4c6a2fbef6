/*
 * Carries a timer message: a duration, a timer type where 0 is total time and 1 is a single
 * guest's time, and toType, which the constructor sets to the TIMMER message type.
 */
package com.braneria.model.entity.live;

import com.braneria.constant.CustomMsgTypeEnum;

/**
 * 計時器entity
 */

public class TimerEntity {
    /**
     * 持續的時長
     */
    private long timer;
    /**
     * 計時器的類型，0：總時長 1.單個嘉賓時長
     */
    private int timerType;
    /**
     * 消息類型
     *
     * @see CustomMsgTypeEnum#TIMMER
     */
    private int toType;

    public TimerEntity(long timer, int timerType) {
        this.timer = timer;
        this.timerType = timerType;
        // This is the only constructor, so every instance starts tagged as a timer message;
        // setToType can still overwrite the tag afterwards.
        this.toType = CustomMsgTypeEnum.TIMMER.getType();
    }

    public long getTimer() {
        return timer;
    }

    public int getTimerType() {
        return timerType;
    }

    public int getToType() {
        return toType;
    }

    public void setTimer(long timer) {
        // No unit or range check is applied, so a negative duration is kept as given.
        this.timer = timer;
    }

    public void setTimerType(int timerType) {
        this.timerType = timerType;
    }

    public void setToType(int toType) {
        this.toType = toType;
    }

    @Override
    public String toString() {
        return "TimerEntity{" +
                "timer=" + timer +
                ", timerType=" + timerType +
                ", toType=" + toType +
                '}';
    }
}
