// Stand-in for AliRTC's AliRtcEngine (com.aliyun.rtc:AliRTC-Full, native code and Alibaba's RTC servers), written from
// the app's calls. There is no server: joining always succeeds alone in the channel, publishing succeeds and sends,
// and no remote user comes online but those a test joins (remoteJoin). Results go to the listeners on the main Looper, read when they are delivered.
package com.alivc.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE;
import org.webrtc.sdk.SophonSurfaceView;

import java.util.HashMap;
import java.util.Map;

public class AliRtcEngine {
    public enum AliRtcAudioTrack { AliRtcAudioTrackNo, AliRtcAudioTrackMic }

    public enum AliRtcVideoTrack { AliRtcVideoTrackNo, AliRtcVideoTrackCamera }

    public enum AliRtcRenderMode { AliRtcRenderModeAuto, AliRtcRenderModeClip }

    public enum AliRtcRenderMirrorMode { AliRtcRenderMirrorModeAllEnabled }

    public enum AliRtcVideoProfile { AliRTCSDK_Video_Profile_360_640P_30 }

    public enum AliRtcNetworkQuality { }

    public enum AliRtcAudioPlayingStatus { }

    public static class AliVideoCanvas {
        public SophonSurfaceView view;
        public AliRtcRenderMode renderMode;
        public AliRtcRenderMirrorMode mirrorMode;
    }

    private static AliRtcEngine sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, AliRtcRemoteUserInfo> remoteUsers = new HashMap<>();
    private final Map<String, AliVideoCanvas> remoteCanvases = new HashMap<>();
    private AliRtcEngineEventListener eventListener;
    private AliRtcEngineNotify notify;
    private AliVideoCanvas localCanvas;
    private ALI_RTC_INTERFACE.AliTextureObserver textureObserver;
    private ALI_RTC_INTERFACE.AliDetectObserver detectObserver;
    private AliRtcVideoProfile videoProfile;
    private boolean speakerphone;
    private boolean backgroundAudioRecording;
    private boolean previewing;
    private boolean autoPublish = true;
    private boolean autoSubscribe = true;
    private boolean cameraPublish = true;
    private boolean audioPublish = true;
    private boolean simulcast;
    private boolean joined;
    private boolean published;
    private boolean firstPacketSent;
    private String userId;
    private String channelId;

    private AliRtcEngine() {
    }

    /** One engine per process until destroy(); the extras (JSON engine config) are not used by the stand-in. */
    public static synchronized AliRtcEngine getInstance(Context context, String extras) {
        if (sInstance == null) sInstance = new AliRtcEngine();
        return sInstance;
    }

    public void setRtcEngineEventListener(AliRtcEngineEventListener listener) { eventListener = listener; }
    public void setRtcEngineNotify(AliRtcEngineNotify notify) { this.notify = notify; }
    public void enableSpeakerphone(boolean enable) { speakerphone = enable; }
    public void enableBackgroundAudioRecording(boolean enable) { backgroundAudioRecording = enable; }
    public void setVideoProfile(AliRtcVideoProfile profile, AliRtcVideoTrack track) { videoProfile = profile; }
    public void setLocalViewConfig(AliVideoCanvas canvas, AliRtcVideoTrack track) { localCanvas = canvas; }
    public void setRemoteViewConfig(AliVideoCanvas canvas, String uid, AliRtcVideoTrack track) { remoteCanvases.put(uid, canvas); }
    public void startPreview() { previewing = true; }
    public void stopPreview() { previewing = false; }
    /** Camera frames would reach these observers; the stand-in has no camera, so none are delivered. */
    public void RegisterTexturePreObserver(String userId, ALI_RTC_INTERFACE.AliTextureObserver observer) { textureObserver = observer; }
    public void RegisterPreprocessVideoObserver(ALI_RTC_INTERFACE.AliDetectObserver observer) { detectObserver = observer; }
    public void setAutoPublish(boolean autoPublish, boolean autoSubscribe) { this.autoPublish = autoPublish; this.autoSubscribe = autoSubscribe; }
    public void configLocalCameraPublish(boolean enable) { cameraPublish = enable; }
    public void configLocalAudioPublish(boolean enable) { audioPublish = enable; }
    public void configLocalSimulcast(boolean enable, AliRtcVideoTrack track) { simulcast = enable; }

    public void joinChannel(AliRtcAuthInfo authInfo, String userName) {
        userId = authInfo.getUserId();
        channelId = authInfo.getConferenceId();
        joined = true;
        handler.post(() -> {
            if (eventListener != null) eventListener.onJoinChannelResult(0);
        });
        if (autoPublish) publish();
    }

    /** Publishes the tracks configured on, or unpublishes when none is. */
    public void publish() {
        if (!joined) return;
        if (cameraPublish || audioPublish) {
            published = true;
            String publishId = channelId + "/" + userId;
            handler.post(() -> {
                if (eventListener != null) eventListener.onPublishResult(0, publishId);
            });
            if (!firstPacketSent) {
                firstPacketSent = true;
                String track = cameraPublish ? "video" : "audio";
                handler.post(() -> {
                    if (notify != null) notify.onFirstPacketSent(userId, "sophon_default", track, 0);
                });
            }
        } else if (published) {
            published = false;
            handler.post(() -> {
                if (eventListener != null) eventListener.onUnpublishResult(0);
            });
        }
    }

    public void leaveChannel() {
        if (!joined) return;
        joined = false;
        published = false;
        firstPacketSent = false;
        remoteUsers.clear();
        remoteCanvases.clear();
        handler.post(() -> {
            if (eventListener != null) eventListener.onLeaveChannelResult(0);
        });
    }

    /**
     * Another device joins the channel under userName (the app names itself by its room role) and publishes camera
     * and mic, as the RTC server would report it to this engine; there is no server, so only a test calls it.
     */
    public void remoteJoin(String uid, String userName) {
        if (!joined) return;
        remoteUsers.put(uid, new AliRtcRemoteUserInfo(userName, null));
        handler.post(() -> {
            if (notify == null) return;
            notify.onRemoteUserOnLineNotify(uid);
            notify.onRemoteTrackAvailableNotify(uid, AliRtcAudioTrack.AliRtcAudioTrackMic, AliRtcVideoTrack.AliRtcVideoTrackCamera);
        });
    }

    /** That device leaves the channel (a test's call, as remoteJoin). */
    public void remoteLeave(String uid) {
        if (remoteUsers.remove(uid) == null) return;
        handler.post(() -> {
            if (notify != null) notify.onRemoteUserOffLineNotify(uid);
        });
    }

    public AliRtcRemoteUserInfo getUserInfo(String uid) {
        return remoteUsers.get(uid);
    }

    /** 0 when the user is in the channel, -1 otherwise. */
    public int muteRemoteAudioPlaying(String uid, boolean mute) {
        return remoteUsers.containsKey(uid) ? 0 : -1;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        joined = false;
        eventListener = null;
        notify = null;
        synchronized (AliRtcEngine.class) {
            if (sInstance == this) sInstance = null;
        }
    }
}
