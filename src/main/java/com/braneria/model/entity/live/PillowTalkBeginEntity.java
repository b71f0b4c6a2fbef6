/*
 * Holds the activity id and talk gender code used to begin a session; both start at 0, and neither
 * setter checks its value.
 */
package com.braneria.model.entity.live;

/**
 * 開始枕邊哦的model
 */

public class PillowTalkBeginEntity {
    // 活动ID
    private long activityId;
    // 活动类型 0：男 1：女
    private int talkGender;

    public long getActivityId() {
        return activityId;
    }

    public int getTalkGender() {
        return talkGender;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setTalkGender(int talkGender) {
        this.talkGender = talkGender;
    }
}
