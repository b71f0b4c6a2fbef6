/*
 * Turns an AliRtcTokenEntity into an OpenLiveEntity and starts LiveCharActivity with it under the
 * "open_live_extra" extra. A null token entity returns without starting anything, and isReconnect
 * comes from the caller rather than the token.
 */
package com.braneria.ui.live;

import android.content.Context;
import android.content.Intent;

import com.braneria.model.entity.live.AliRtcTokenEntity;
import com.braneria.model.entity.live.OpenLiveEntity;
import com.braneria.ui.live.activity.LiveCharActivity;

/**
 * 用于启动LiveCharActivity
 */
public class LiveLauncher {


    public static void openLiveActivity(Context context, AliRtcTokenEntity aliRtcTokenEntity, boolean isReconnect) {
        if (aliRtcTokenEntity == null) {
            return;
        }
        // Each token field is copied one by one; the order number is read through getOrdeNo.
        OpenLiveEntity openLiveEntity = new OpenLiveEntity();
        openLiveEntity.setActivityId(aliRtcTokenEntity.getActivityId());
        openLiveEntity.setAppId(aliRtcTokenEntity.getAppId());
        openLiveEntity.setChannelId(aliRtcTokenEntity.getChannelId());
        openLiveEntity.setGslb(aliRtcTokenEntity.getGslb());
        openLiveEntity.setNonce(aliRtcTokenEntity.getNonce());
        openLiveEntity.setTimestamp(aliRtcTokenEntity.getTimestamp());
        openLiveEntity.setToken(aliRtcTokenEntity.getToken());
        openLiveEntity.setUserId(aliRtcTokenEntity.getUserId());
        openLiveEntity.setRoomName(aliRtcTokenEntity.getRoomName());
        openLiveEntity.setReconnect(isReconnect);
        openLiveEntity.setTokenRole(aliRtcTokenEntity.getTokenRole());
        openLiveEntity.setIsHelp(aliRtcTokenEntity.getIsHelp());
        openLiveEntity.setIsPillow(aliRtcTokenEntity.getIsPillow());
        openLiveEntity.setOrderNo(aliRtcTokenEntity.getOrdeNo());
        Intent intent = new Intent(context, LiveCharActivity.class);
        // Intent.putExtra has no Object overload, so OpenLiveEntity must be Parcelable or
        // Serializable for this call to compile.
        intent.putExtra("open_live_extra", openLiveEntity);
        context.startActivity(intent);
    }
}
