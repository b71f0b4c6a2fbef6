/*
 * Holds a call id, nickname and user id with plain accessors; the ids default to 0 and the
 * nickname to null until set.
 */
package com.braneria.model.entity.main;

public class PhoneEvaluationEntity {

    private long callId;
    private String nickName;
    private long userId;

    public long getCallId() {
        return callId;
    }

    public String getNickName() {
        return nickName;
    }

    public long getUserId() {
        return userId;
    }

    public void setCallId(long callId) {
        this.callId = callId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
