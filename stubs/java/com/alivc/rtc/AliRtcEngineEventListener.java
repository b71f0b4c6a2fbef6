// Stand-in for AliRTC (com.aliyun.rtc:AliRTC-Full, native code and Alibaba's RTC servers), written from the app's calls.
// Results of the local user's own calls (join, leave, publish, subscribe) and connection events.
package com.alivc.rtc;

import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE;

public interface AliRtcEngineEventListener {
    void onJoinChannelResult(int result);
    void onLeaveChannelResult(int result);
    void onPublishResult(int result, String publishId);
    void onUnpublishResult(int result);
    void onSubscribeResult(String userId, int result, AliRtcEngine.AliRtcVideoTrack videoTrack, AliRtcEngine.AliRtcAudioTrack audioTrack);
    void onUnsubscribeResult(int result, String userId);
    void onNetworkQualityChanged(String userId, AliRtcEngine.AliRtcNetworkQuality upQuality, AliRtcEngine.AliRtcNetworkQuality downQuality);
    void onNetworkQualityProbeTest(AliRtcEngine.AliRtcNetworkQuality quality);
    void onOccurWarning(int warn);
    void onOccurError(int error);
    void onPerformanceLow();
    void onPermormanceRecovery();
    void onConnectionLost();
    void onTryToReconnect();
    void onConnectionRecovery();
    void onUpdateRoleNotify(ALI_RTC_INTERFACE.AliRTCSDK_Client_Role oldRole, ALI_RTC_INTERFACE.AliRTCSDK_Client_Role newRole);
}
