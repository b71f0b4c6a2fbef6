/*
 * Bundles the result of a reconnect check: an int reconnectType, the live-show activity data and
 * an RTC room token. The fields are set one by one and start as 0 or null. toString prints all
 * three, using the nested objects' own toString output.
 */
package com.braneria.model.entity.home;

import com.braneria.model.entity.live.AliRtcTokenEntity;
import com.braneria.model.entity.live.LiveShowActivityEntity;

/**
 * 重连检测实体类
 */
public class QueryReconnectEntity {

    /**
     * Stored as a raw int; this class gives its values no meaning.
     */
    private int reconnectType;
    private LiveShowActivityEntity liveShowActivityInfo;
    private AliRtcTokenEntity liveRoomToken;

    public AliRtcTokenEntity getLiveRoomToken() {
        return liveRoomToken;
    }

    public LiveShowActivityEntity getLiveShowActivityInfo() {
        return liveShowActivityInfo;
    }

    public int getReconnectType() {
        return reconnectType;
    }

    public void setLiveRoomToken(AliRtcTokenEntity liveRoomToken) {
        this.liveRoomToken = liveRoomToken;
    }

    public void setLiveShowActivityInfo(LiveShowActivityEntity liveShowActivityInfo) {
        this.liveShowActivityInfo = liveShowActivityInfo;
    }

    public void setReconnectType(int reconnectType) {
        this.reconnectType = reconnectType;
    }

    /**
     * String concatenation prints "null" for any unset nested object instead of throwing.
     */
    @Override
    public String toString() {
        return "QueryReconnectEntity{" +
                "reconnectType=" + reconnectType +
                ", liveShowActivityInfo=" + liveShowActivityInfo +
                ", liveRoomToken=" + liveRoomToken +
                '}';
    }
}
