/*
 * Wraps one AliRtcEngine for a live room: the constructor builds and configures the engine, and
 * registers this object both as its event listener and as its notify handler. Callers then join a
 * channel, with or without auto-publishing, attach a local preview and switch audio publishing on
 * or off. Most engine callbacks are only logged. Those about remote users are moved onto the UI
 * thread of a weakly held Activity, where they update the uid-to-position maps and forward to an
 * RtcCallback. Each remote position is the remote user's display name parsed as an integer. Each
 * change to the slot map posts EventBus message 33 or 34. Teardown is leaveAndUnbind followed by
 * destroyEngine.
 */
package com.braneria.ui.live;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.alivc.rtc.AliRtcEngineNotify;
import com.alivc.rtc.AliRtcRemoteUserInfo;
import com.google.gson.JsonObject;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.util.log.LogUtil;
import com.taobao.android.alimedia.AliTaoBeautify;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE;
import org.webrtc.alirtcInterface.AliParticipantInfo;
import org.webrtc.alirtcInterface.AliStatusInfo;
import org.webrtc.alirtcInterface.AliSubscriberInfo;
import org.webrtc.sdk.SophonSurfaceView;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static com.alivc.rtc.AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackMic;
import static com.alivc.rtc.AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled;
import static com.alivc.rtc.AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto;
import static com.alivc.rtc.AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera;
import static com.taobao.android.alimedia.AliTaoBeautifyType.AliTaoEffectSkinBuffing;
import static com.taobao.android.alimedia.AliTaoBeautifyType.AliTaoEffectSkinWhitening;
import static com.taobao.android.alimedia.AliTaoBeautifyType.AliTaoFaceShapeTypeBigEye;
import static com.taobao.android.alimedia.AliTaoBeautifyType.AliTaoFaceShapeTypeCutFace;
import static com.taobao.android.alimedia.AliTaoBeautifyType.AliTaoFaceShapeTypeThinFace;

/**
 * 直播 RTC 管理类
 */
public class LiveRtcManager implements AliRtcEngineEventListener, AliRtcEngineNotify {

    /**
     * Holds the uid last seen in onFirstPacketSent, so enabling beautify and onLocalPacketSent run
     * once per distinct uid rather than on every repeat of that callback.
     */
    private String sentUserId;
    private AliTaoBeautify beautifier;

    /**
     * Becomes null in destroyEngine, after which every method that checks it returns early; only
     * the constructor ever assigns an engine.
     */
    private AliRtcEngine engine;
    /**
     * Held weakly so the manager does not keep the Activity alive; once it is cleared, the work
     * meant for the UI thread is dropped.
     */
    private WeakReference<Activity> activityRef;
    /**
     * uid : pos
     */
    private Map<String, Integer> userSlots = new HashMap<>();
    /**
     * uid : display name
     */
    private Map<String, Integer> userDisplayIds = Collections.synchronizedMap(new HashMap<>());
    /**
     * Added to in onRemoteUserOnLineNotify and removed from in onRemoteUserOffLineNotify;
     * getOnlineUsers hands out this same set, so callers see later changes.
     */
    private HashSet<String> onlineUsers = new HashSet<>();
    /**
     * May be null or replaced at any time, so each forwarding site checks it at the moment of the
     * call.
     */
    private RtcCallback callback;

    public LiveRtcManager(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        //获取实例
        if (engine == null) {
            // Engine options are passed to getInstance as a JSON string; this flag goes with the
            // preprocess observer that startLocalView registers for the beautifier.
            JsonObject object = new JsonObject();
            object.addProperty("user_specified_video_preprocess", "TRUE");
            engine = AliRtcEngine.getInstance(activity.getApplicationContext(), object.toString());
            // Both registrations route every engine callback below into this object;
            // leaveAndUnbind clears both.
            engine.setRtcEngineEventListener(this);
            engine.setRtcEngineNotify(this);
            /**
             * 控制声音播放输出到扬声器，还是通过听筒播放
             * 如果输出到扬声器，不考虑音量自动在外放和耳机之间切换；
             * 如果输出到听筒，不在外放类型的音频设备切换。例如：插入有线耳机/连接蓝牙耳机后声音都会输出到该外放类型音频设备，而不是通过听筒设备播放。
             * @params bEnable true 声音输出到扬声器
             */
            engine.enableSpeakerphone(true);
            //后台录音
            engine.enableBackgroundAudioRecording(true);
            // Sets the camera track to the profile named 360_640P_30.
            engine.setVideoProfile(AliRtcEngine.AliRtcVideoProfile.AliRTCSDK_Video_Profile_360_640P_30,
                    AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
        }
        //美颜
        beautifier = new AliTaoBeautify(activity.getApplicationContext());
    }

    /**
     * 开始本地预览
     */
    private void startLocalPreview() {
        //预览
        if (engine == null) {
            return;
        }
        // A failure in startPreview is caught and printed, so startLocalView still goes on to
        // register the beautifier observers.
        try {
            engine.startPreview();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread and re-reads the remote user from the engine. If the user is gone, it
     * frees the user's slot. If both the camera and mic tracks are present, it turns the display
     * name into a slot, sets up a canvas, records the slot and hands the view to the callback.
     * Example: display name "2" gives slot 2, userSlots gains {uid: 2}, and then
     * onRemoteViewReady(view, 2) is called.
     */
    private void updateRemoteDisplay(String uid, AliRtcEngine.AliRtcAudioTrack aliRtcAudioTrack, AliRtcEngine.AliRtcVideoTrack aliRtcVideoTrack) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // Checked again inside the runnable because destroyEngine may have cleared the engine
            // before the posted work runs.
            if (engine == null) {
                return;
            }
            // 获取远端用户信息
            AliRtcRemoteUserInfo remoteUserInfo = engine.getUserInfo(uid);
            // No user info means the user has left; its slot is removed and the view detached, but
            // onRemoteUserRemoved is not called here.
            if (remoteUserInfo == null) {
                //还是空
                Integer pos = userSlots.remove(uid);
                if (pos != null && callback != null) {
                    callback.onRemoteViewDetached(pos);
                }
                this.postRoomStatus();
                LogUtil.info("alex updateRemoteDisplay remoteUserInfo = null, uid = " + uid);
                return;
            }

            AliRtcEngine.AliVideoCanvas cameraCanvas = remoteUserInfo.getCameraCanvas();
            AliRtcEngine.AliVideoCanvas aliVideoCanvas;
            // Only the exact camera-plus-mic pair counts; camera without mic, or mic only, goes to
            // the else branch, which neither shows nor removes the user.
            if (aliRtcVideoTrack == AliRtcVideoTrackCamera
                    && aliRtcAudioTrack == AliRtcAudioTrackMic) { //有摄像头数据

                Integer slot = parseDisplaySlot(remoteUserInfo.getDisplayName());
                // A display name that is not numeric leaves the user with no slot and no view.
                if (slot == null) {
                    LogUtil.info("alex updateRemoteDisplay invalid display name, uid = " + uid);
                    return;
                }

                // Reuses the engine's existing camera canvas when it already has a view; otherwise
                // a new surface is made.
                aliVideoCanvas = createCanvas(cameraCanvas);
                if (aliVideoCanvas == null) {
                    return;
                }
                // Mirroring and clip rendering are applied to both reused and new canvases,
                // overriding the Auto render mode that createCanvas sets.
                aliVideoCanvas.mirrorMode = AliRtcRenderMirrorModeAllEnabled;
                aliVideoCanvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeClip;
                engine.setRemoteViewConfig(aliVideoCanvas, uid, AliRtcVideoTrackCamera);

                int posNumber = slot;
                // put replaces any earlier slot for the same uid, so repeated notifications for
                // one user still count it once in postRoomStatus.
                userSlots.put(uid, posNumber);
                this.postRoomStatus();

                if (callback != null) {
                    callback.onRemoteViewReady(aliVideoCanvas.view, posNumber);
                }
            } else {
                LogUtil.info("alex updateRemoteDisplay vt == AliRtcVideoTrackCamera "
                        + "&& aliRtcVideoTrack != AliRtcVideoTrackCamera error AliRtcEngine.AliRtcVideoTrack:" + aliRtcVideoTrack.name());
            }
        });
    }

    /**
     * Parses with Integer.valueOf and checks no range: "12" gives 12 and "-1" gives -1, while "a1"
     * or null (both throw NumberFormatException) give null.
     */
    private static Integer parseDisplaySlot(String displayName) {
        try {
            return Integer.valueOf(displayName);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Returns the given canvas unchanged when it already has a view. Otherwise it builds one
     * around a new SophonSurfaceView; it returns null only when a new view is needed and the
     * Activity is gone.
     */
    private AliRtcEngine.AliVideoCanvas createCanvas(AliRtcEngine.AliVideoCanvas videoCanvas) {
        Activity activity = getActivity();
        if (videoCanvas == null || videoCanvas.view == null) {
            if (activity == null) {
                return null;
            }
            videoCanvas = new AliRtcEngine.AliVideoCanvas();
            SophonSurfaceView surfaceView= new SophonSurfaceView(activity);
            // Both z-order flags place this surface above other surfaces in the window, so the
            // remote video draws over them.
            surfaceView.setZOrderOnTop(true);
            surfaceView.setZOrderMediaOverlay(true);
            videoCanvas.view = surfaceView;
            videoCanvas.renderMode = AliRtcRenderModeAuto;
        }
        return videoCanvas;

    }

    /**
     * 移除远端单用户view显示
     *
     * @param uid 远端用户uid
     */
    private void removeRemoteUser(String uid) {
        // Runs on the UI thread: it drops the slot and always posts the room status; the detach
        // and remove callbacks fire only if the uid actually had a slot.
        Activity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            Integer pos = userSlots.remove(uid);
            this.postRoomStatus();
            if (callback != null && pos != null) {
                callback.onRemoteViewDetached(pos);
                callback.onRemoteUserRemoved(pos);
            }
        });

    }

    // 开关美颜
    private void setBeautifyEnabled(boolean enable) {
        // Enabling first sets all five shape and skin parameters to 0.5 and then turns the filter
        // on; disabling only turns the filter off and leaves the parameters as they were.
        if (enable) {
            beautifier.setBeautifyParam(AliTaoFaceShapeTypeCutFace, (float) 0.5);
            beautifier.setBeautifyParam(AliTaoFaceShapeTypeThinFace, (float) 0.5);
            beautifier.setBeautifyParam(AliTaoFaceShapeTypeBigEye, (float) 0.5);
            beautifier.setBeautifyParam(AliTaoEffectSkinWhitening, (float) 0.5);
            beautifier.setBeautifyParam(AliTaoEffectSkinBuffing, (float) 0.5);

        }
        beautifier.filterOn(enable);
    }

    /**
     * Returns null once the Activity has been collected; every caller checks for this.
     */
    private Activity getActivity() {
        return activityRef.get();
    }

    /**
     * Posts 33 when at least two slots hold position 1, 2 or 3, and 34 otherwise. Example: {a:1,
     * b:3} gives a count of 2, so 33; {a:1, b:0} gives 1, so 34; a single entry gives 34 without
     * counting.
     */
    private void postRoomStatus() {
        if (userSlots.size() >= 2) {
            int countOnNumb = 0;
            for (Map.Entry<String, Integer> entry : userSlots.entrySet()) {
                Integer pos = entry.getValue();
                if (pos == 3 || pos == 1 || pos == 2) {
                    countOnNumb++;
                }
            }
            if (countOnNumb >= 2) {
                EventBus.getDefault().post(new EventMsgEntity(33));
            } else {
                EventBus.getDefault().post(new EventMsgEntity(34));
            }

        } else {
            EventBus.getDefault().post(new EventMsgEntity(34));
        }


    }

    /**
     * Switches off the camera, audio and simulcast settings, then calls publish so the engine
     * applies them, then stops the preview and clears the container's views.
     */
    public void stopLocalPublish(FrameLayout container) {
        if (engine == null) {
            return;
        }
        engine.configLocalCameraPublish(false);
        engine.configLocalAudioPublish(false);
        engine.configLocalSimulcast(false, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
        engine.publish();
        engine.stopPreview();
        container.removeAllViews();
    }

    /**
     * Returns the live internal set, not a copy.
     */
    public HashSet<String> getOnlineUsers() {
        return onlineUsers;
    }

    /**
     * Returns null when the engine has been destroyed; otherwise it is whatever the engine reports
     * for that uid.
     */
    public AliRtcRemoteUserInfo getRemoteUserInfo(String userId){
        if(engine== null){
            return null;
        }
        return engine.getUserInfo(userId);
    }

    /**
     * Adds the local surface at index 0 so it sits beneath the container's other children and
     * fills it. It then binds the surface to the camera track, starts the preview and registers
     * the beautifier as both texture and preprocess observer. Beautify settings are applied later,
     * in onFirstPacketSent.
     */
    public void startLocalView(FrameLayout container) {
        AliRtcEngine.AliVideoCanvas aliVideoCanvas = new AliRtcEngine.AliVideoCanvas();
        SophonSurfaceView textureView = new SophonSurfaceView(container.getContext());
        aliVideoCanvas.view = textureView;
        aliVideoCanvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto;
        container.addView(textureView, 0, new FrameLayout.LayoutParams(MATCH_PARENT,
                MATCH_PARENT));

        if (engine != null) {
            engine.setLocalViewConfig(aliVideoCanvas, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
        }
        this.startLocalPreview();

        engine.RegisterTexturePreObserver("", beautifier);
        engine.RegisterPreprocessVideoObserver(beautifier);
    }

    public void joinChannelWithoutPublish(AliRtcAuthInfo authInfo, String userNick) {
        if (engine == null) {
            return;
        }
        // Only the first flag differs from joinChannelAndPublish; the second stays true in both.
        engine.setAutoPublish(false, true);
        engine.joinChannel(authInfo, userNick);
    }

    /**
     * @param authInfo 为权限验证的所需要的信息
     * @param userNick 为用户的别名
     */
    public void joinChannelAndPublish(AliRtcAuthInfo authInfo, String userNick) {
        if (engine == null) {
            return;
        }
        // Auto-publish is on here, so the local stream goes out as soon as the join succeeds.
        engine.setAutoPublish(true, true);
        engine.joinChannel(authInfo, userNick);
    }

    @Override
    public void onBye(int i) {
        LogUtil.printObject("aliyun RTC onParticipantUnsubscribeNotify :" + i);
    }

    @Override
    public void onConnectionLost() {
        LogUtil.printObject("aliyun RTC rtc onConnectionLost");
    }

    @Override
    public void onConnectionRecovery() {
        LogUtil.printObject("aliyun RTC rtc onConnectionRecovery");
    }

    @Override
    public void onFirstFramereceived(String s, String s1, String s2, int i) {
        LogUtil.printObject("首帧的接收回调 aliyun RTC onFirstFramereceived :" + s);
    }

    @Override
    public void onFirstPacketReceived(String s, String s1, String s2, int i) {
        LogUtil.printObject("aliyun RTC onFirstPacketReceived :" + s);
    }

    /**
     * Fires on the SDK's thread; the work is moved to the UI thread so the beautifier and the
     * callback are touched from there.
     */
    @Override
    public void onFirstPacketSent(String s, String s1, String s2, int i) {
        LogUtil.printObject("首包的发送回调 aliyun RTC onFirstPacketSent :" + s);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // TextUtils.equals treats two nulls as equal and null against a value as different, so
            // the first call, with sentUserId still null, goes ahead.
            if (TextUtils.equals(sentUserId, s)) {
                return;
            }
            sentUserId = s;
            this.setBeautifyEnabled(true);
            if (callback != null) {
                callback.onLocalPacketSent();
            }
        });
    }

    @Override
    public void onJoinChannelResult(int result) {
        LogUtil.printObject("aliyun RTC 加入房间的回调:" + result);
        if (callback == null) {
            return;
        }
        // Only result 0 reaches the callback, and it is called directly on the callback's thread;
        // other codes are only logged.
        if (result == 0) {
            callback.onJoinSucceeded();
        }
    }

    @Override
    public void onLeaveChannelResult(int i) {
        LogUtil.printObject("aliyun RTC 离开房间的回调:" + i);
        // A non-zero leave result is only logged; success is forwarded on the UI thread.
        if (i == 0) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                if (callback != null) {
                    callback.onLeaveSucceeded();
                }
            });
        }
    }

    @Override
    public void onNetworkQualityChanged(String s, AliRtcEngine.AliRtcNetworkQuality aliRtcNetworkQuality, AliRtcEngine.AliRtcNetworkQuality aliRtcNetworkQuality1) {
        LogUtil.printObject("aliyun RTC 当前网络质量：" + aliRtcNetworkQuality.name() + " uid:" + s);
    }

    @Override
    public void onOccurError(int i) {
        LogUtil.printObject("出现错误的回调 aliyun RTC onOccurError" + i);
        // Every error code posts event 37; the code itself goes only to the log.
        EventBus.getDefault().post(new EventMsgEntity(37));
    }

    @Override
    public void onOccurWarning(int i) {
        LogUtil.printObject("出现警告的回调 aliyun RTC onOccurWarning " + i);
    }

    @Override
    public void onParticipantStatusNotify(AliStatusInfo[] aliStatusInfos, int i) {
        LogUtil.printObject("aliyun RTC onParticipantStatusNotify :" + i);
    }

    @Override
    public void onParticipantSubscribeNotify(AliSubscriberInfo[] aliSubscriberInfos, int i) {
        LogUtil.printObject("订阅信息 aliyun RTC onParticipantSubscribeNotify :" + i);
    }

    @Override
    public void onParticipantUnsubscribeNotify(AliParticipantInfo[] aliParticipantInfos, int i) {
        LogUtil.printObject("取消订阅信息回调 aliyun RTC onParticipantUnsubscribeNotify :" + i);
    }

    @Override
    public void onPublishResult(int i, String s) {
        LogUtil.printObject("aliyun RTC 推流的回调:i" + i + " publishId:" + s);
    }

    @Override
    public void onRemoteTrackAvailableNotify(String userId, AliRtcEngine.AliRtcAudioTrack aliRtcAudioTrack, AliRtcEngine.AliRtcVideoTrack aliRtcVideoTrack) {
        LogUtil.printObject("远端用户发布音视频流变化通知 aliyun RTC onRemoteTrackAvailableNotify :" +
                userId + " AliRtcEngine.AliRtcAudioTrack:" + aliRtcAudioTrack);
        // updateRemoteDisplay posts its work to the UI thread, so onRemoteTrackChanged below runs
        // on this thread without waiting for the display update.
        this.updateRemoteDisplay(userId, aliRtcAudioTrack, aliRtcVideoTrack);
        if (callback != null) {
            callback.onRemoteTrackChanged();
        }
    }

    @Override
    public void onRemoteUserOffLineNotify(String uid) {
        LogUtil.printObject(" 远端用户下线通知 aliyun RTC onRemoteUserOffLineStreamNotify :" + uid);
        Activity activity = this.getActivity();
        if (activity != null) {
        // Posted before removeRemoteUser's runnable, so on the UI thread onRemoteUserOffline comes
        // before onRemoteViewDetached and onRemoteUserRemoved.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (engine == null) {
                    return;
                }
                // An entry exists only if the display name parsed when the user came online;
                // otherwise no offline callback fires.
                Integer pos = userDisplayIds.remove(uid);
                if (callback != null && pos != null) {
                    callback.onRemoteUserOffline(pos);
                }
            }
        });
        }

        // Removed at once on the callback's thread, unlike the map updates, which wait for the UI
        // thread.
        this.onlineUsers.remove(uid);
        this.removeRemoteUser(uid);
    }

    @Override
    public void onRemoteUserOnLineNotify(String uid) {
        LogUtil.printObject(" 远端用户上线通知 aliyun RTC onRemoteUserOnLineNotify :" + uid);
        // The uid is recorded even when its display name does not parse to a slot.
        onlineUsers.add(uid);

        if (engine != null) {
            AliRtcRemoteUserInfo remoteUserInfo = engine.getUserInfo(uid);
            if (remoteUserInfo != null) {
                Integer slot = parseDisplaySlot(remoteUserInfo.getDisplayName());
                if (slot != null) {
                    // Keeps the position for the offline callback, which may run when the engine
                    // no longer has the user's info.
                    userDisplayIds.put(uid, slot);
                }
            }
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (callback != null) {
                callback.onRemoteUserOnline();
            }
        });

    }

    @Override
    public void onRemoteUserUnPublish(AliRtcEngine aliRtcEngine, String uid) {
        LogUtil.printObject(" 远端用户停止发布通知，处于OB（observer）状态" +
                " aliyun RTC onRemoteUserUnPublish :" + uid);
        // Only the view and slot go; the uid stays in onlineUsers and userDisplayIds until the
        // offline notice.
        removeRemoteUser(uid);
    }

    @Override
    public void onSubscribeChangedNotify(String s, AliRtcEngine.AliRtcAudioTrack aliRtcAudioTrack, AliRtcEngine.AliRtcVideoTrack aliRtcVideoTrack) {
        LogUtil.printObject("订阅流回调，可以做UI及数据的更新 aliyun RTC onSubscribeChangedNotify :" + s);
    }

    @Override
    public void onSubscribeResult(String s, int i, AliRtcEngine.AliRtcVideoTrack aliRtcVideoTrack, AliRtcEngine.AliRtcAudioTrack aliRtcAudioTrack) {
        LogUtil.printObject("aliyun RTC 订阅成功的回调" + "userid:" + s + " 结果码:" + i);
        // Only result 0 counts as subscribed. The engine passes the video track before the audio
        // track, and the calls below reorder them to match updateRemoteDisplay's parameters.
        if (i == 0) {
            //订阅成功
            this.updateRemoteDisplay(s, aliRtcAudioTrack, aliRtcVideoTrack);
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onRemoteSubscribed(s, aliRtcAudioTrack, aliRtcVideoTrack);
                    }

                }
            });
        }
    }

    @Override
    public void onTryToReconnect() {
        LogUtil.printObject("aliyun RTC rtc onTryToReconnect");
    }

    @Override
    public void onUnpublishResult(int i) {
        LogUtil.printObject("aliyun RTC 取消发布本地流回调:" + i);
    }

    @Override
    public void onUnsubscribeResult(int i, String s) {
        LogUtil.printObject("aliyun RTC 取消的回调: 结果码" + i + "    userid:" + s);
    }

    @Override
    public void onUpdateRoleNotify(ALI_RTC_INTERFACE.AliRTCSDK_Client_Role aliRTCSDK_client_role, ALI_RTC_INTERFACE.AliRTCSDK_Client_Role aliRTCSDK_client_role1) {
        LogUtil.printObject("aliyun RTC aliRTCSDK_client_role:" + aliRTCSDK_client_role.name() + " aliRTCSDK_client_role1:" + aliRTCSDK_client_role1.name());
    }

    // 离开房间并解绑RTC
    public void leaveAndUnbind() {
        // 销毁RTC
        if (engine != null) {
            // Order is detach handlers, stop preview, leave channel; the engine itself is released
            // only by destroyEngine.
            LogUtil.printObject("开始销毁rtc---------------------------------------");
            // 取消代理绑定
            engine.setRtcEngineNotify(null);
            engine.setRtcEngineEventListener(null);
            // 停止预览
            engine.stopPreview();
            // 离开房间
            engine.leaveChannel();
            LogUtil.printObject("销毁rtc结束---------------------------------------");
        }
    }

    public void muteAllRemoteAudio(boolean mute) {
        if (engine == null) {
            LogUtil.info("muteRemoteAudioPlaying mAliRtcEngine is null");
            return;
        }

        // Walks only users that currently hold a slot; online users whose camera and mic stream is
        // not displayed are left unchanged.
        for (String uid : userSlots.keySet()) {
            LogUtil.printObject("ali uid = " + uid);
            engine.muteRemoteAudioPlaying(uid, mute);
        }
    }


    public boolean muteRemoteAudio(String uid, boolean mute) {
        if (engine == null) {
            LogUtil.info("muteRemoteAudioPlaying mAliRtcEngine is null");
            return false;
        }
        // Returns true only when the engine returns 0, and false when the engine is null.
        return engine.muteRemoteAudioPlaying(uid, mute) == 0;
    }

    public void startAudioPublish() {
        if (engine == null) {
            return;
        }
        // Only the audio setting changes; publish applies it while the camera setting stays as it
        // was.
        engine.configLocalAudioPublish(true);
        engine.publish();
    }

    public void stopAudioPublish() {
        if (engine == null) {
            return;
        }
        // Same as startAudioPublish but with audio off.
        engine.configLocalAudioPublish(false);
        engine.publish();
    }

    public void destroyEngine() {
        if (engine != null) {
            // The field is cleared after destroy so later calls hit the null checks; this manager
            // cannot create a new engine afterwards.
            engine.destroy();
            engine = null;
        }
    }

    public void setCallback(RtcCallback callback) {
        // Passing null stops all forwarding, because every call site checks for null first.
        this.callback = callback;
    }

    /**
     * Empty handlers that the engine interfaces require; they do nothing.
     */
    @Override
    public void onFirstLocalVideoFrameDrawn() {

    }

    @Override
    public void onFirstRemoteVideoFrameDrawn(String userId, AliRtcEngine.AliRtcVideoTrack aliRtcVideoTrack) {

    }

    @Override
    public void onAudioPlayingStateChanged(AliRtcEngine.AliRtcAudioPlayingStatus aliRtcAudioPlayingStatus, int i) {

    }

    @Override
    public void onNetworkQualityProbeTest(AliRtcEngine.AliRtcNetworkQuality aliRtcNetworkQuality) {

    }

    @Override
    public void onPerformanceLow() {

    }

    @Override
    public void onPermormanceRecovery() {

    }

    @Override
    public void onUserAudioInterruptedBegin(String s) {

    }

    @Override
    public void onUserAudioInterruptedEnded(String s) {

    }

    @Override
    public void onUserAudioMuted(String s, boolean b) {

    }

    @Override
    public void onUserVideoMuted(String s, boolean b) {

    }

    @Override
    public void onUserWillBecomeActive(String s) {

    }

    @Override
    public void onUserWillResignActive(String s) {

    }

    @Override
    public void onAliRtcStats(ALI_RTC_INTERFACE.AliRtcStats aliRtcStats) {

    }

    /**
     * Positions passed here are parsed display names. All methods are called on the UI thread
     * except onJoinSucceeded and onRemoteTrackChanged, which run on the thread that delivered the
     * engine callback.
     */
    public interface RtcCallback {
        void onJoinSucceeded();
        void onLeaveSucceeded();

        void onRemoteUserOnline();

        void onRemoteUserOffline(int pos);

        /**
         * Called both when a user stops publishing and when the engine no longer reports the user.
         */
        void onRemoteViewDetached(int pos);

        void onRemoteViewReady(SophonSurfaceView remoteView, int pos);

        void onRemoteSubscribed(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack, AliRtcEngine.AliRtcVideoTrack videoTrack);

        void onLocalPacketSent();

        void onRemoteTrackChanged();

        void onRemoteUserRemoved(int pos);
    }

}
