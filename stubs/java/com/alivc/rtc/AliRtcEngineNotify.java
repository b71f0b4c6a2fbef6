// Stand-in for AliRTC (com.aliyun.rtc:AliRTC-Full, native code and Alibaba's RTC servers), written from the app's calls.
// Notices about remote users, media flow and statistics.
package com.alivc.rtc;

import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE;
import org.webrtc.alirtcInterface.AliParticipantInfo;
import org.webrtc.alirtcInterface.AliStatusInfo;
import org.webrtc.alirtcInterface.AliSubscriberInfo;

public interface AliRtcEngineNotify {
    void onRemoteUserOnLineNotify(String userId);
    void onRemoteUserOffLineNotify(String userId);
    void onRemoteUserUnPublish(AliRtcEngine engine, String userId);
    void onRemoteTrackAvailableNotify(String userId, AliRtcEngine.AliRtcAudioTrack audioTrack, AliRtcEngine.AliRtcVideoTrack videoTrack);
    void onSubscribeChangedNotify(String userId, AliRtcEngine.AliRtcAudioTrack audioTrack, AliRtcEngine.AliRtcVideoTrack videoTrack);
    void onParticipantSubscribeNotify(AliSubscriberInfo[] subscribers, int count);
    void onParticipantUnsubscribeNotify(AliParticipantInfo[] participants, int count);
    void onParticipantStatusNotify(AliStatusInfo[] statuses, int count);
    void onFirstPacketSent(String userId, String streamLabel, String trackLabel, int timeCost);
    void onFirstPacketReceived(String userId, String streamLabel, String trackLabel, int timeCost);
    void onFirstFramereceived(String userId, String streamLabel, String trackLabel, int timeCost);
    void onFirstLocalVideoFrameDrawn();
    void onFirstRemoteVideoFrameDrawn(String userId, AliRtcEngine.AliRtcVideoTrack videoTrack);
    void onBye(int code);
    void onAudioPlayingStateChanged(AliRtcEngine.AliRtcAudioPlayingStatus status, int code);
    void onUserAudioMuted(String userId, boolean muted);
    void onUserVideoMuted(String userId, boolean muted);
    void onUserAudioInterruptedBegin(String userId);
    void onUserAudioInterruptedEnded(String userId);
    void onUserWillBecomeActive(String userId);
    void onUserWillResignActive(String userId);
    void onAliRtcStats(ALI_RTC_INTERFACE.AliRtcStats stats);
}
