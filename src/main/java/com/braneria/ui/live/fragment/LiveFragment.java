/*
 * Runs one live matchmaking room screen: it joins an RTC channel with auth fields from the
 * fragment argument, puts video for role 3 in the top slot and for roles 1 and 2 in the left and
 * right slots, and drives a presenter for room state, mic invites, whispers and muting. Every room
 * result from the presenter goes through bindRoomInfo into liveShowActivity, which most handlers
 * and presenter calls need before they act. Per-role audio muting follows whisper and assist-mode
 * events from EventBus, matching remote users by display name against allowedRoles. Rose gifts
 * lower a cached balance, are batched, and go out as Netty command 3000, whose replies update that
 * balance. initData must run first: it registers for events, reads the role, and starts the RTC
 * join whose callbacks trigger the room requests.
 */
package com.braneria.ui.live.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcRemoteUserInfo;
import com.google.gson.Gson;
import com.braneria.R;
import com.braneria.contract.live.RoomContract;
import com.braneria.im.message.CustomMessageDispatcher;
import com.braneria.model.entity.base.GiftNettyEntity;
import com.braneria.model.entity.base.SendToNettyEntity;
import com.braneria.model.entity.live.GiftItemEntity;
import com.braneria.model.entity.live.GiftListEntity;
import com.braneria.model.entity.live.HelpUserEntity;
import com.braneria.model.entity.live.LiveShowActivityEntity;
import com.braneria.model.entity.live.BraneriaCurrencyAccountEntity;
import com.braneria.model.entity.live.OpenLiveEntity;
import com.braneria.model.entity.live.OpenRoomEntity;
import com.braneria.model.entity.live.PillowTalkBeginEntity;
import com.braneria.model.entity.live.SendGiftEntity;
import com.braneria.model.entity.live.TimerEntity;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.modulebase.pop.GoPayPopupView;
import com.braneria.presenter.live.LivePresenter;
import com.braneria.ui.live.ChatRoomController;
import com.braneria.ui.live.LiveRtcManager;
import com.braneria.ui.live.popup.GiftBoxPopupView;
import com.braneria.ui.live.popup.LiveUserInfoPopupView;
import com.braneria.widgets.LiveGuestView;
import com.braneria.widgets.LiveInfoView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.orhanobut.hawk.Hawk;
import com.valdaren.netty.client.Netty;
import com.valdaren.netty.client.NettyReqWrapper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.sdk.SophonSurfaceView;

/**
 * Implements both the presenter's view callbacks and the RTC manager's callbacks, so network
 * results and RTC events land on this one object and update the same fields.
 */
public class LiveFragment extends BaseFragment<LivePresenter> implements RoomContract.View2, LiveRtcManager.RtcCallback {

    /**
     * Bundle key that newInstance writes the OpenLiveEntity under and initData reads it back from.
     */
    private static final String ARGS_PARCELABLE_KEY = "args_parcelable";

    /**
     * The three video slots. flTop holds role 3, flLeft role 1 and flRight role 2. In each slot
     * the video surface is added first and the LiveInfoView overlay after it, so the overlay draws
     * on top.
     */
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.fl_left)
    FrameLayout flLeft;
    @BindView(R.id.fl_right)
    FrameLayout flRight;

    @BindView(R.id.btn_whisper_left)
    Button btnWhisperLeft;
    @BindView(R.id.btn_whisper_right)
    Button btnWhisperRight;
    @BindView(R.id.group_assists)
    Group groupAssists;
    @BindView(R.id.lgv_left_assists_one)
    LiveGuestView lgvLeftAssistsOne;
    @BindView(R.id.lgv_left_assists_two)
    LiveGuestView lgvLeftAssistsTwo;
    @BindView(R.id.lgv_right_assists_one)
    LiveGuestView lgvRightAssistsOne;
    @BindView(R.id.lgv_right_assists_two)
    LiveGuestView lgvRightAssistsTwo;
    /**
     * These six are not bound by ButterKnife. initAskViews looks them up from the inflated ask
     * layouts, and until then they are null, which is why setAskViewState returns early on a null
     * tip layout.
     */
    private LinearLayout manAskTipLayout;
    private AppCompatTextView manJoinLiveText;
    private TextView manAskTimerText;
    private LinearLayout womanAskTipLayout;
    private AppCompatTextView womanJoinLiveText;
    private TextView womanAskTimerText;
    /**
     * Info overlays for the top (role 3), left (role 1) and right (role 2) slots. initData gives
     * each its role, and that role is the value liveInfoListener receives on a tap.
     */
    @BindView(R.id.test_top)
    LiveInfoView testTop;
    @BindView(R.id.test_left)
    LiveInfoView testLeft;
    @BindView(R.id.test_right)
    LiveInfoView testRight;
    @BindView(R.id.tv_room_code)
    TextView tvRoomCode;
    /**
     * Inflated once in initAskViews. For the host they are added into flLeft and flRight in
     * setupRtcView, and again in onRemoteViewDetached whenever that guest's video goes away.
     */
    private View layoutAskMan;
    private View layoutAskWoman;

    /**
     * Created lazily in setupRtcView, which runs only when an OpenLiveEntity argument is present,
     * so every other use checks it for null.
     */
    private LiveRtcManager rtcManager;

    /**
     * 当前用户角色
     */
    private int userRole = 3;

    /**
     * Read from the arguments in initData. It supplies the RTC auth fields, the token role, the
     * activity and channel ids, the order number and the reconnect flag.
     */
    private OpenLiveEntity openLiveEntity;
    /**
     * 30 second timer started when the host's stream is removed. It is disposed in
     * onRemoteViewReady if the host's view comes back first.
     */
    private Disposable pushStopTimer;
    /**
     * Replaced on every bindRoomInfo call and null before the first room result, so taps and
     * presenter calls that need ids return early until then.
     */
    private LiveShowActivityEntity liveShowActivity;

    /**
     * 礼物缓存
     */
    private List<SendGiftEntity> pendingGifts = new ArrayList<>();
    /**
     * The pending 500 ms flush of the current gift batch. Each new normal gift disposes it and
     * starts a fresh one.
     */
    private Disposable sendGiftDisposable;
    /**
     * scenesType of the gifts already in the batch. queueGift reads it when a different gift
     * forces an early flush, and only then overwrites it with the new gift's value.
     */
    private int pendingGiftsScenesType;

    /**
     * Created once in initChatRoom from the IM group id of the first room info. chatRoomInited
     * stops later room refreshes from joining again.
     */
    private ChatRoomController chatRoomManager;
    private boolean chatRoomInited;

    /**
     * Role strings whose audio muteNonHostAudio and onRemoteSubscribed never mute. It is filled
     * only for roles 1, 2 and 4 to 7. It stays empty for the host and roles 100 and 1000, which
     * makes both methods return without muting anyone.
     */
    private List<String> allowedRoles = new ArrayList<>();
    /**
     * goPayPopup is the latest top-up popup. balanceInsufficient is set when it opens for a
     * shortfall and cleared in its onDismiss, so repeated taps while it is up do not stack popups
     * or toasts.
     */
    private BasePopupView goPayPopup;
    private boolean balanceInsufficient;
    private BasePopupView giftBoxPopup;
    /**
     * First entry of the loaded gift list, and the only item sendGift sends. While it is null,
     * rose taps do nothing.
     */
    private GiftItemEntity giftItem;

    /**
     * Set when the host asks a side to join and cleared only by showMicInviteFinished. While set,
     * taps on that side's join button are ignored.
     */
    private boolean womanRequesting;
    /**
     * Countdown for the left ask tip. Only one can be alive at a time, because startManCountDown
     * cancels the previous one before creating a new one.
     */
    private CountDownTimer manCountDown;
    /**
     * Left-side counterpart of womanRequesting.
     */
    private boolean manRequesting;
    private CountDownTimer womanCountDown;

    /**
     * Set on the first room entry when isHelp is 1 and by event 56, and cleared by event 57. It
     * decides whether onRemoteSubscribed mutes new remotes and how handlePillowTalkEnd restores
     * audio.
     */
    private boolean assistMode;
    private BasePopupView userInfoPopup;
    /**
     * Volatile so that a write from the Netty reply subscriber is seen by sendGift, which reads
     * and changes the balance on taps.
     */
    private volatile BraneriaCurrencyAccountEntity currencyAccount;
    /**
     * Only the first showCurrentRoomInfo call applies the room's whisper and assist state. Later
     * calls just rebind the room.
     */
    private boolean firstRoomEntry = true;

    /**
     * leftWhispering and rightWhispering mark a whisper running to the left or right side.
     * whisperAvailable is switched by events 33 and 34 and gates sendWhisper.
     */
    private boolean leftWhispering;
    private boolean rightWhispering;
    private boolean whisperAvailable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragmen_live;
    }

    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter(this);
    }

    /**
     * Cancels the timer and drops the reference so the next start builds a new one. Does nothing
     * when no countdown exists.
     */
    private void cancelManCountDown() {
        if (manCountDown != null) {
            manCountDown.cancel();
            manCountDown = null;
        }
    }

    private void cancelWomanCountDown() {
        if (womanCountDown != null) {
            womanCountDown.cancel();
            womanCountDown = null;
        }
    }

    /**
     * One listener shared by all three overlays. The role argument (3 top, 1 left, 2 right)
     * selects whose ids, names and images from liveShowActivity are used.
     */
    private LiveInfoView.OnLiveInfoViewListener liveInfoListener = new LiveInfoView.OnLiveInfoViewListener() {

        @Override
        public void onGiftBoxClick(int role) {
            if (liveShowActivity == null) {
                return;
            }
            switch (role) {
                case 3:
                    // Only the host's box is opened with isAnchor true; both guests get false.
                    showGiftBoxPopup(liveShowActivity.getUserId(), liveShowActivity.getNickName(), liveShowActivity.getUserImg(), true);
                    break;
                case 1:
                    showGiftBoxPopup(liveShowActivity.getMaleUserId(), liveShowActivity.getMaleNickName(), liveShowActivity.getMaleUserImg(), false);
                    break;
                case 2:
                    showGiftBoxPopup(liveShowActivity.getFemaleUserId(), liveShowActivity.getFemaleNickName(), liveShowActivity.getFemaleUserImg(), false);
                    break;
            }
        }

        @Override
        public void onUserInfoClick(int role) {
            showUserInfoPopup(role);
        }

        @Override
        public void onRoseClick(int role) {
            if (liveShowActivity == null) {
                return;
            }
            switch (role) {
                case 3:
                    // scenesType is 2 when the rose goes to the host and 3 when it goes to either
                    // guest. It is carried through queueGift into the Netty payload.
                    sendGift(liveShowActivity.getUserId(), liveShowActivity.getNickName(), 2);
                    break;
                case 1:
                    sendGift(liveShowActivity.getMaleUserId(), liveShowActivity.getMaleNickName(), 3);
                    break;
                case 2:
                    sendGift(liveShowActivity.getFemaleUserId(), liveShowActivity.getFemaleNickName(), 3);
                    break;
            }
        }

        @Override
        public void onOffMicClick(int role) {
            if (liveShowActivity == null) {
                return;
            }
            // The host is asked whether to close that guest's session, while a guest is asked
            // whether to leave the mic. The confirm is shown only on the left or right overlay.
            String tips = userRole == 3 ? "您是否要关闭该嘉宾的视频相亲" : "您确定要下麦吗？";
            if (role == 1) {
                testLeft.showOffMicUser(liveShowActivity.getMaleNickName(), liveShowActivity.getMaleUserImg(), tips);
            } else if (role == 2) {
                testRight.showOffMicUser(liveShowActivity.getFemaleNickName(), liveShowActivity.getFemaleUserImg(), tips);
            }
        }

        @Override
        public void onOffMicConfirm(int role) {
            // A host confirm kicks the guest of that slot by user id; for a role other than 1 or 2
            // the id stays 0. Any other viewer posts event 29 instead of calling the presenter.
            if (userRole == 3) {
                if (liveShowActivity == null) {
                    return;
                }
                long userIdFromView = 0;
                if (role == 1) {
                    userIdFromView = liveShowActivity.getMaleUserId();
                } else if (role == 2) {
                    userIdFromView = liveShowActivity.getFemaleUserId();
                }
                presenter.kickFromRoom(liveShowActivity.getActivityId(), userIdFromView);
            } else {
                EventBus.getDefault().post(new EventMsgEntity<>(29));
            }
        }
    };

    /**
     * 初始化按钮UI
     */
    private void initAskViews() {
        // Clears all three slots first. The ask layouts are inflated with attachToRoot false, so
        // only setupRtcView and onRemoteViewDetached decide when, and only for the host, they are
        // added.
        flTop.removeAllViews();
        flLeft.removeAllViews();
        flRight.removeAllViews();
        layoutAskMan = LayoutInflater.from(activity).inflate(R.layout.layout_ask_man, flLeft, false);
        layoutAskWoman = LayoutInflater.from(activity).inflate(R.layout.layout_ask_woman, flRight, false);

        manAskTipLayout = layoutAskMan.findViewById(R.id.ll_man_ask_tip);
        manJoinLiveText = layoutAskMan.findViewById(R.id.tv_ask_wan_join_live);
        manAskTimerText = layoutAskMan.findViewById(R.id.tv_man_ask_timer);
        womanAskTipLayout = layoutAskWoman.findViewById(R.id.ll_woman_ask_tip);
        womanJoinLiveText = layoutAskWoman.findViewById(R.id.tv_ask_woman_join_live);
        womanAskTimerText = layoutAskWoman.findViewById(R.id.tv_woman_ask_timer);

        // Both sides start idle: tip hidden, join text shown, and any countdown cancelled.
        setAskViewState(manJoinLiveText, manAskTipLayout, manAskTimerText, false, 1);
        setAskViewState(womanJoinLiveText, womanAskTipLayout, womanAskTimerText, false, 2);

        // The requesting flag swallows repeated taps until showMicInviteFinished reports that
        // side's invite as done.
        manJoinLiveText.setOnClickListener(v -> {
            if (manRequesting) {
                return;
            }
            requestJoin(1);
        });

        womanJoinLiveText.setOnClickListener(v -> {
            if (womanRequesting) {
                return;
            }
            requestJoin(2);
        });
    }

    /**
     * All three overlays report to the same liveInfoListener, which tells them apart by the role
     * each was given.
     */
    private void bindLiveInfoListeners() {
        testTop.setOnLiveInfoViewListener(liveInfoListener);
        testLeft.setOnLiveInfoViewListener(liveInfoListener);
        testRight.setOnLiveInfoViewListener(liveInfoListener);
    }

    /**
     * 根据传入的role信息，初始化本地的RTC的视频View
     */
    private void setupRtcView() {
        // The manager is built once and reports RTC events back to this fragment. Roles 1 and 2
        // preview themselves in their own slot. The host previews in the top slot and gets both
        // ask layouts. All other roles get no local preview.
        if (rtcManager == null) {
            rtcManager = new LiveRtcManager(activity);
            rtcManager.setCallback(this);
        }
        switch (userRole) {
            case 0:
                LogUtil.printObject("user role error mUserRole:" + userRole);
                break;
            case 1:
                rtcManager.startLocalView(flLeft);
                break;
            case 2:
                rtcManager.startLocalView(flRight);
                break;
            case 3:
                rtcManager.startLocalView(flTop);
                flLeft.addView(layoutAskMan, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                flRight.addView(layoutAskWoman, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
            default:
                LogUtil.printObject("当前角色不需要显示自己的视频流role：" + userRole);
                break;
        }
    }

    /**
     * 请求嘉宾上麦
     *
     * @param role 1 男嘉宾，2 女嘉宾
     */
    private void requestJoin(int role) {
        // Without room info nothing is sent and no flag is set, so the join button stays usable.
        if (liveShowActivity == null) {
            return;
        }
        // Set before the call and cleared only by showMicInviteFinished, not when the countdown
        // ends.
        if (role == 1) {
            manRequesting = true;
        } else if (role == 2) {
            womanRequesting = true;
        }
        presenter.inviteToMic(liveShowActivity.getActivityId(), role);
    }

    /**
     * Called from every bindRoomInfo. The flag makes joinRoom happen once, with the group id of
     * the first room info that arrived.
     */
    private void initChatRoom() {
        if (liveShowActivity == null) {
            return;
        }
        if (chatRoomInited) {
            return;
        }
        LogUtil.printObject("初始化聊天室");
        chatRoomManager = new ChatRoomController(liveShowActivity.getImGroupId());
        chatRoomManager.joinRoom();
        chatRoomInited = true;
    }

    /**
     * The entity travels as a Parcelable argument, so initData reads it back from the arguments.
     */
    public static LiveFragment newInstance(OpenLiveEntity openLiveEntity) {
        LiveFragment fragment = new LiveFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGS_PARCELABLE_KEY, openLiveEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Teardown runs only when the hosting activity is finishing, so a pause that keeps the
        // activity alive leaves RTC, chat and event delivery running. The channel is left before
        // the engine is destroyed.
        if (activity.isFinishing()) {
            if (rtcManager != null) {
                LogUtil.printObject("LiveFragment 走到了onDestroyView（）方法了，开始调用RTC leaveChannel");
                rtcManager.leaveAndUnbind();
                rtcManager.destroyEngine();
            }
            if (chatRoomManager != null) {
                chatRoomManager.leaveRoom();
            }
            //清除定时器
            cancelManCountDown();
            cancelWomanCountDown();
            // The registration check matches the single register call in initData.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Arguments are the other side's flag, the toast shown when that side is busy, this side's
     * flag, and the side role (1 or 2). Nothing is sent unless whisperAvailable is set. With this
     * side already whispering it calls endWhisper, otherwise startWhisper, both with the side
     * role.
     */
    private void sendWhisper(boolean isAnotherSending, String sendingMessage, boolean thisIsSending, int role) {
        if (!whisperAvailable) {
            showToast("悄悄话只有三方在线才能开启...");
            return;
        }
        // Only one side can be whispered to at a time. Tapping the other side's button while one
        // is running shows the busy toast instead of switching.
        if (isAnotherSending) {
            showToast(sendingMessage);
        } else {
            if (thisIsSending) {
                if (liveShowActivity != null) {
                    presenter.endWhisper(liveShowActivity.getActivityId(), role);
                }
            } else {
                if (liveShowActivity != null) {
                    presenter.startWhisper(liveShowActivity.getActivityId(), role);
                }
            }
        }
    }

    /**
     * Walks the online RTC users and skips anyone whose display name is an allowed role; everyone
     * else is muted or unmuted. Example for user role 1: allowed is {3, 100, 1000, 1, 4, 5}, so
     * remotes named "2", "6" and "7" are affected. With an empty list nothing changes.
     */
    private void muteNonHostAudio(boolean mute) {
        if (rtcManager != null) {
            HashSet<String> onlineUsers = rtcManager.getOnlineUsers();
            if (allowedRoles.isEmpty()) {
                return;
            }
            for (String onlineUser : onlineUsers) {
                //靠uid区分
                AliRtcRemoteUserInfo userInfo = rtcManager.getRemoteUserInfo(onlineUser);
                if (userInfo != null) {
                    //靠角色信息区分
                    String displayName = userInfo.getDisplayName();
                    if (allowedRoles.contains(displayName)) {
                        continue;
                    }
                    boolean muteStatus = rtcManager.muteRemoteAudio(onlineUser, mute);
                    LogUtil.printObject("当前用户角色" + userRole + " 屏蔽对方的音频流状态:" + muteStatus + " displayName:" + displayName + " 状态:" + mute);
                }
            }
        }
    }

    /**
     * Affects only remotes whose display name is "3". handlePillowTalkBegin uses it to silence the
     * host for the side not being whispered to.
     */
    private void muteHostAudio(boolean mute) {
        if (rtcManager != null) {
            HashSet<String> onlineUsers = rtcManager.getOnlineUsers();
            for (String onlineUser : onlineUsers) {
                AliRtcRemoteUserInfo userInfo = rtcManager.getRemoteUserInfo(onlineUser);
                if (userInfo != null) {
                    if (TextUtils.equals(userInfo.getDisplayName(), String.valueOf(3))) {
                        boolean muteStatus = rtcManager.muteRemoteAudio(onlineUser, mute);
                        LogUtil.printObject("当前用户角色" + userRole + " 屏蔽主持人的音频流muteRemoteAudioPlaying:" + muteStatus + " displayName:" + userInfo.getDisplayName() + " 状态b:" + mute);
                    }
                }
            }
        }
    }

    /**
     * Only logs. The visible whisper state changes when event 58 arrives and reaches
     * handlePillowTalkBegin.
     */
    @Override
    public void showWhisperStarted(int role) {
        LogUtil.printObject("悄悄话正在开启中....role：" + role);
    }

    /**
     * Registration comes first so events posted during setup are received. The ask views are
     * inflated before setupRtcView adds them. setupRtcView runs before the join so the local view
     * exists. Gift and account loading and the Netty subscription happen even when no argument was
     * given.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        bindLiveInfoListeners();

        Bundle arguments = getArguments();
        if (arguments != null) {
            openLiveEntity = arguments.getParcelable(ARGS_PARCELABLE_KEY);
        }
        initAskViews();
        presenter.loadGifts();
        if (openLiveEntity != null) {
            userRole = openLiveEntity.getTokenRole();
            //记录不需要屏蔽音频的角色
            switch (userRole) {
                case 1://左嘉宾
                case 4://左助理
                case 5:
                    allowedRoles.add(String.valueOf(3));
                    allowedRoles.add(String.valueOf(100));
                    allowedRoles.add(String.valueOf(1000));
                    allowedRoles.add(String.valueOf(1));
                    allowedRoles.add(String.valueOf(4));
                    allowedRoles.add(String.valueOf(5));
                    break;
                case 2://右嘉宾
                case 6://右助理
                case 7:
                    allowedRoles.add(String.valueOf(3));
                    allowedRoles.add(String.valueOf(100));
                    allowedRoles.add(String.valueOf(1000));
                    allowedRoles.add(String.valueOf(2));
                    allowedRoles.add(String.valueOf(6));
                    allowedRoles.add(String.valueOf(7));
                    break;
            }

            // Whisper buttons are shown only to the host. The assist row is shown to the host and
            // to roles 100 and 1000.
            if (userRole == 3) {
                btnWhisperLeft.setVisibility(View.VISIBLE);
                btnWhisperRight.setVisibility(View.VISIBLE);
                groupAssists.setVisibility(View.VISIBLE);
            } else if (userRole == 100 || userRole == 1000) {
                btnWhisperLeft.setVisibility(View.GONE);
                btnWhisperRight.setVisibility(View.GONE);
                groupAssists.setVisibility(View.VISIBLE);
            } else {
                btnWhisperLeft.setVisibility(View.GONE);
                btnWhisperRight.setVisibility(View.GONE);
                groupAssists.setVisibility(View.GONE);
            }

            testTop.setRole(3);
            testLeft.setRole(1);
            testRight.setRole(2);

            // The top overlay's host state and the guests' mic controls depend on who is viewing,
            // so each overlay is told both its own role and the viewer's.
            testTop.setTopInfoState(userRole == 3);
            testLeft.showInfoAndMicButton(userRole == 1, userRole == 3);
            testRight.showInfoAndMicButtonAlt(userRole == 2, userRole == 3);

            setupRtcView();

            // Every auth field comes from the server-issued entity; the single gslb address is
            // wrapped in a one-element array.
            AliRtcAuthInfo aliRtcAuthInfo = new AliRtcAuthInfo();
            aliRtcAuthInfo.setAppid(openLiveEntity.getAppId());
            aliRtcAuthInfo.setNonce(openLiveEntity.getNonce());
            aliRtcAuthInfo.setTimestamp(openLiveEntity.getTimestamp());
            aliRtcAuthInfo.setUserId(openLiveEntity.getUserId());
            aliRtcAuthInfo.setGslb(new String[]{openLiveEntity.getGslb()});
            aliRtcAuthInfo.setToken(openLiveEntity.getToken());
            aliRtcAuthInfo.setConferenceId(openLiveEntity.getChannelId());
            // Roles 1 to 3 publish their stream on join. All other roles join only to listen;
            // assist roles 4 to 7 start publishing audio later, when assist mode is turned on.
            if (userRole >= 1 && userRole <= 3) {
                rtcManager.joinChannelAndPublish(aliRtcAuthInfo, String.valueOf(userRole));
            } else {
                rtcManager.joinChannelWithoutPublish(aliRtcAuthInfo, String.valueOf(userRole));
            }
        }

        presenter.loadAccount();
        subscribeNetty();
    }

    /**
     * status true starts that side's 10 second countdown, which shows the tip and hides the join
     * text. false cancels the countdown and restores the join text. Roles other than 1 and 2 only
     * get the visibility reset.
     */
    @SuppressLint("SetTextI18n")
    private void setAskViewState(AppCompatTextView joinLiveText,
                                 LinearLayout askTipLayout,
                                 TextView askTimer,
                                 boolean status,
                                 int role) {
        if (askTipLayout == null) {
            return;
        }
        if (status) {
            if (role == 1) {
                startManCountDown(joinLiveText, askTipLayout, askTimer);
            } else if (role == 2) {
                startWomanCountDown(joinLiveText, askTipLayout, askTimer);
            }
        } else {
            if (role == 1) {
                cancelManCountDown();
            } else if (role == 2) {
                cancelWomanCountDown();
            }
            askTipLayout.setVisibility(View.GONE);
            joinLiveText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replies are parsed with fastjson from the wrapper's data string. The subscription is added
     * to the fragment's disposables and runs for the fragment's life.
     */
    private void subscribeNetty() {
        // cmd 3000 is also the command gifts are sent with. Code 200 replaces the local account
        // with the server's, overriding the balance lowered in sendGift. Any other code toasts the
        // server message and reloads the account. cmd 4000 data goes unchanged to
        // CustomMessageDispatcher.
        addDisposable(Netty.registerRNObservable().subscribe(rnWrapper -> {
            LogUtil.printObject("cmd :" + rnWrapper.getCmd() + " data:" + rnWrapper.getData());
            if (rnWrapper.getCmd() == 3000) {
                JSONObject jsonObject = JSON.parseObject(rnWrapper.getData());
                int code = jsonObject.getIntValue("code");
                if (code == 200) {
                    BraneriaCurrencyAccountEntity account = jsonObject.getObject("data", BraneriaCurrencyAccountEntity.class);
                    currencyAccount = account;
                } else if (code == 1115) {
                    showToast(jsonObject.getString("msg"));
                    //刷新
                    presenter.loadAccount();
                    if (giftBoxPopup != null && giftBoxPopup.isShow()) {
                        giftBoxPopup.dismiss();
                    }
                } else {
                    showToast(jsonObject.getString("msg"));
                    presenter.loadAccount();
                }
            } else if (rnWrapper.getCmd() == 4000) {
                String data = rnWrapper.getData();
                LogUtil.printObject("爆灯netty收到的消息：" + data);
                //消息分发
                CustomMessageDispatcher.dispatch(data);
            }
        }, this::onError2));
    }


    /**
     * Only the first call applies the room's state. isPillow becomes the whisper talkGender, so 1
     * or 2 replays a running whisper and any other value is ignored. isHelp equal to 1 switches on
     * assist mode with the same steps as event 56. Every call ends by binding the room.
     */
    @Override
    public void showCurrentRoomInfo(OpenRoomEntity entity) {
        if (firstRoomEntry) {
            LiveShowActivityEntity liveShow = entity.getLiveShowActivityInfo();
            if (liveShow != null) {
                int findHelpRole = liveShow.getIsHelp();
                int pillowRole = liveShow.getIsPillow();

                //是否开启悄悄话
                PillowTalkBeginEntity pillowTalkBeginEntity = new PillowTalkBeginEntity();
                // The activity id here is taken from openLiveEntity, not from the room entity
                // being handled.
                pillowTalkBeginEntity.setActivityId(openLiveEntity.getActivityId());
                pillowTalkBeginEntity.setTalkGender(pillowRole);
                handlePillowTalkBegin(pillowTalkBeginEntity);

                //是否开启助攻模式
                if (findHelpRole == 1 && rtcManager != null) {
                    assistMode = true;
                    muteNonHostAudio(true);
                    if (userRole == 4 ||
                            userRole == 5 ||
                            userRole == 6 ||
                            userRole == 7) {
                        rtcManager.startAudioPublish();
                    }
                }
            }
        }
        firstRoomEntry = false;
        bindRoomInfo(entity);
    }

    /**
     * Runs after inviteToMic succeeds. It starts the 10 second countdown on the host's ask layout
     * for that side.
     */
    @Override
    public void showMicInviteSent(int role) {
        if (1 == role) {
            setAskViewState(manJoinLiveText, manAskTipLayout, manAskTimerText, true, role);
        } else if (2 == role) {
            setAskViewState(womanJoinLiveText, womanAskTipLayout, womanAskTimerText, true, role);
        }
    }

    /**
     * Toasts and posts event 37, the same steps as showRoomRequestFailed.
     */
    @Override
    public void showOpenRoomFailed(String message) {
        showToast(message);
        EventBus.getDefault().post(new EventMsgEntity<>(37));
    }

    @Override
    public void showRoomInfo(OpenRoomEntity entity) {
        bindRoomInfo(entity);
    }

    /**
     * A null account is ignored, so the previous cached balance stays in use.
     */
    @Override
    public void showAccount(BraneriaCurrencyAccountEntity account) {
        if (account == null) {
            return;
        }
        currencyAccount = account;
        LogUtil.printObject("用户的拾恋贝：" + account);
    }

    @Override
    public void showWhisperEnded(int role) {
        LogUtil.printObject("悄悄话正在结束中...role：" + role);
    }

    /**
     * Posts event 30 for every role. Only assist roles 4 to 7 load room info here; roles 1 to 3
     * make their room request from onLocalPacketSent, and roles 100 and 1000 make none in this
     * method.
     */
    @Override
    public void onJoinSucceeded() {
        LogUtil.printObject("用户加入频道成功了：" + openLiveEntity);
        EventBus.getDefault().post(new EventMsgEntity<>(30));
        if (openLiveEntity != null) {
            int tokenRole = openLiveEntity.getTokenRole();
            if (tokenRole == 4 ||
                    tokenRole == 5 ||
                    tokenRole == 6 ||
                    tokenRole == 7) {
                LogUtil.printObject("助阵嘉宾加入房间成功");
                if (openLiveEntity != null) {
                    presenter.loadRoomInfo(openLiveEntity.getActivityId());
                }
            }
        }
    }

    @Override
    public void onLocalPacketSent() {
        LogUtil.printObject("推流成功了....................");
        // Runs once publishing succeeds. removeView followed by addView puts the info overlay
        // above the local preview. Guests then call enterMicRoom and the host calls openRoom,
        // passing 1 on reconnect and 0 otherwise.
        switch (userRole) {
            case 0:
                LogUtil.printObject("user role error mUserRole:" + userRole);
                break;
            case 1:
                // Removing and re-adding moves the overlay to the last child position, above the
                // local preview added in setupRtcView.
                flLeft.removeView(testLeft);
                flLeft.addView(testLeft);
                if (openLiveEntity != null) {
                    presenter.enterMicRoom(openLiveEntity.getActivityId(), openLiveEntity.isReconnect() ? 1 : 0);
                }
                break;
            case 2:
                flRight.removeView(testRight);
                flRight.addView(testRight);
                if (openLiveEntity != null) {
                    presenter.enterMicRoom(openLiveEntity.getActivityId(), openLiveEntity.isReconnect() ? 1 : 0);
                }
                break;
            case 3:
                flTop.removeView(testTop);
                flTop.addView(testTop);
                if (openLiveEntity != null) {
                    presenter.openRoom(openLiveEntity.isReconnect() ? 1 : 0,
                            openLiveEntity.getActivityId(),
                            openLiveEntity.getChannelId());
                }
                break;
        }
    }

    /**
     * Returns null until the first room result has been bound.
     */
    public LiveShowActivityEntity getLiveShowActivity() {
        return liveShowActivity;
    }

    /**
     * Children are hidden before removal, then event 64 is posted.
     */
    @Override
    public void onLeaveSucceeded() {
        clearViews(flTop);
        clearViews(flLeft);
        clearViews(flRight);
        EventBus.getDefault().post(new EventMsgEntity<>(64));
    }

    /**
     * Only assist roles trigger exitHelpSeat. Its result comes back through showHelpSeatExited,
     * which then refreshes mute state with muteRoom.
     */
    @Override
    public void onRemoteUserOffline(int role) {
        if (role == 4 || role == 5 || role == 6 || role == 7) {
            if (liveShowActivity != null) {
                presenter.exitHelpSeat(role, liveShowActivity.getActivityId());
            }
        }
    }

    @Override
    public void onRemoteUserRemoved(int role) {
        // When the host or a guest leaves, an active whisper is ended with endWhisper(…, 0), and
        // in assist mode the room is entered again.
        if (role == 3 || role == 1 || role == 2) {
            if (leftWhispering || rightWhispering) {
                if (liveShowActivity == null) {
                    return;
                }
                presenter.endWhisper(liveShowActivity.getActivityId(), 0);
            }
            if (assistMode) {
                if (openLiveEntity != null) {
                    presenter.enterRoom(openLiveEntity.getActivityId());
                }
            }
        }
        // The 30 second timer posts event 40 unless the host's view returns first. Example: the
        // host drops at 0 s and is back at 12 s, so onRemoteViewReady disposes the timer and
        // nothing is posted; if the host is not back by 30 s, event 40 fires.
        if (role == 3) {//主持人停止了推流，开始发一个延迟消息出去
            LogUtil.printObject("主持人停止了推流...");
            pushStopTimer = Observable.timer(30, TimeUnit.SECONDS)
                    .compose(RxSchedulers.ioMain())
                    .subscribe(aLong -> EventBus.getDefault().post(new EventMsgEntity<>(40)), error -> {
                    });
            addDisposable(pushStopTimer);
        }
        // Mute state is refreshed after every removal, whatever the role.
        if (liveShowActivity != null) {
            presenter.muteRoom(liveShowActivity.getActivityId());
        }
    }

    /**
     * For a guest slot the host's ask countdown is cancelled first. Each slot is then emptied and
     * refilled with the surface followed by the overlay, so the overlay stays on top of the video.
     */
    @Override
    public void onRemoteViewReady(SophonSurfaceView remoteSurfaceView, int role) {
        switch (role) {
            case 1:
                setAskViewState(manJoinLiveText, manAskTipLayout, manAskTimerText, false, 1);
                flLeft.removeAllViews();
                flLeft.addView(remoteSurfaceView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                flLeft.addView(testLeft, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
            case 2:
                setAskViewState(womanJoinLiveText, womanAskTipLayout, womanAskTimerText, false, 2);
                flRight.removeAllViews();
                flRight.addView(remoteSurfaceView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                flRight.addView(testRight, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
            case 3:
                removeDisposable(pushStopTimer);
                flTop.removeAllViews();
                flTop.addView(remoteSurfaceView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                flTop.addView(testTop, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;

        }
        //主持人需要向聊天室发送计时器消息
        if (userRole == 3 && openLiveEntity != null) {
            long time = Hawk.get("LIVE_TIMER" + openLiveEntity.getOrderNo(), 0L);
            boolean isOnline = Hawk.get("LIVE_START_TIMER" + openLiveEntity.getOrderNo(), false);
            TimerEntity timerEntity = new TimerEntity(time, 0);
            if (chatRoomManager != null) {
                if (isOnline) {
                    chatRoomManager.sendCustomMessage(timerEntity);
                }
            }
        }
    }

    /**
     * A null room is ignored, so the previous room info and labels stay.
     */
    @Override
    public void showLoadedRoomInfo(OpenRoomEntity room) {
        if (room == null) {
            return;
        }
        bindRoomInfo(room);
    }

    /**
     * Binds the room and then posts event 65, after a guest's enterMicRoom succeeds.
     */
    @Override
    public void showMicRoomEntered(OpenRoomEntity room) {
        bindRoomInfo(room);
        EventBus.getDefault().post(new EventMsgEntity<>(65));
    }

    /**
     * Only the first gift is kept. A null or empty list leaves the earlier giftItem, or null, in
     * place.
     */
    @Override
    public void showGifts(GiftListEntity data) {
        if (data != null) {
            List<GiftItemEntity> entities = data.getEntities();
            if (entities != null && !entities.isEmpty()) {
                giftItem = entities.get(0);
            }
        }
    }

    @Override
    public void showRoomRequestFailed(String message) {
        showToast(message);
        EventBus.getDefault().post(new EventMsgEntity<>(37));
    }

    /**
     * Clears only the request flag. The countdown runs on independently until it finishes or the
     * guest's video arrives.
     */
    @Override
    public void showMicInviteFinished(int role) {
        if (role == 1) {
            manRequesting = false;
        } else if (role == 2) {
            womanRequesting = false;
        }
    }

    /**
     * Applies the current assist mode to a newly subscribed remote outside the allowed roles. For
     * example, viewer role 1 subscribing remote "6" mutes it when assistMode is true and unmutes
     * it when false. Allowed remotes and host-side viewers with an empty list are left alone.
     */
    @Override
    public void onRemoteSubscribed(String remoteUserId, AliRtcEngine.AliRtcAudioTrack audioTrack, AliRtcEngine.AliRtcVideoTrack videoTrack) {
        if (rtcManager != null) {
            AliRtcRemoteUserInfo remoteUserInfo = rtcManager.getRemoteUserInfo(remoteUserId);
            //靠角色信息区分
            if (allowedRoles.isEmpty()) {
                return;
            }
            if (remoteUserInfo != null) {
                String displayName = remoteUserInfo.getDisplayName();
                if (allowedRoles.contains(displayName)) {
                    return;
                }
                boolean muteRemoteAudioPlaying = rtcManager.muteRemoteAudio(remoteUserId, assistMode);
                LogUtil.printObject("当前用户角色:" + userRole + " muteRemoteAudioPlaying返回状态：" + muteRemoteAudioPlaying + " 当前的模式:" + assistMode);
            }
        }
    }

    /**
     * When a guest's video goes away, the host gets that side's ask layout back so a new invite
     * can be sent. A null slot returns before the mute refresh.
     */
    @Override
    public void onRemoteViewDetached(int role) {
        switch (role) {
            case 1:
                if (flLeft == null) {
                    return;
                }
                flLeft.removeAllViews();
                if (userRole == 3) {
                    flLeft.addView(layoutAskMan, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                break;
            case 2:
                if (flRight == null) {
                    return;
                }
                flRight.removeAllViews();
                if (userRole == 3) {
                    flRight.addView(layoutAskWoman, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                break;
            case 3:
                if (flTop == null) {
                    return;
                }
                flTop.removeAllViews();
                break;
        }
        // Every detach ends with muteRoom. The same call follows a remote coming online, a track
        // change and showHelpSeatExited(true).
        if (liveShowActivity != null) {
            presenter.muteRoom(liveShowActivity.getActivityId());
        }
    }

    /**
     * No local state changes; the server-side mute state is just reapplied.
     */
    @Override
    public void onRemoteUserOnline() {
        if (liveShowActivity != null) {
            presenter.muteRoom(liveShowActivity.getActivityId());
        }
    }

    /**
     * 处理悄悄话开启事件
     */
    private void handlePillowTalkBegin(PillowTalkBeginEntity event) {
        if (event == null) {
            return;
        }
        int gender = event.getTalkGender();
        if (gender == 1) {//男嘉宾
            switch (userRole) {
                //主持人
                case 3:
                    testLeft.showWhisper("启动了悄悄话功能");
                    break;
                case 100:
                case 1000:
                    testLeft.showWhisper("主持人\n正在对男嘉宾说悄悄话...");
                    break;
                //男嘉宾
                case 1:
                    testLeft.showWhisperAnimation("主持人正在对你说悄悄话\n女嘉宾及她的亲友团是听不见的");
                    break;
                //男嘉宾的亲友团
                case 4:
                case 5:
                    testLeft.showWhisperAnimation("主持人正在与男嘉宾及亲友\n团说悄悄话，女嘉宾及亲友\n团是听不见的");
                    break;
                //女嘉宾一方听不见
                case 2:
                case 6:
                case 7:
                    muteNonHostAudio(true);
                    muteHostAudio(true);
                    break;
            }
            leftWhispering = true;
            return;
        }
        if (gender == 2) {//女嘉宾
            switch (userRole) {
                //主持人
                case 3:
                    testRight.showWhisper("启动了悄悄话功能");
                    break;
                case 100:
                case 1000:
                    testRight.showWhisper("主持人\n正在对女嘉宾说悄悄话...");
                    break;
                //女嘉宾
                case 2:
                    testRight.showWhisperAnimation("主持人正在对你说悄悄话\n男嘉宾及他的亲友团是听不见的");
                    break;
                //女嘉宾的亲友团
                case 6:
                case 7:
                    testRight.showWhisperAnimation("主持人正在与女嘉宾及亲友\n团说悄悄话，男嘉宾及亲友\n团是听不见的");
                    break;
                //男嘉宾一方听不见
                case 1:
                case 4:
                case 5:
                    muteNonHostAudio(true);
                    muteHostAudio(true);
                    break;
            }
            rightWhispering = true;
        }
    }

    /**
     * In assist mode the other side's audio must stay muted, so only the host is unmuted.
     * Otherwise every online user is unmuted. Both flags and both overlays' whisper UI are reset
     * either way.
     */
    private void handlePillowTalkEnd() {
        //悄悄话结束时，要判断是正常模式还是助攻模式
        if (assistMode) {
            muteHostAudio(false);
        } else {
            if (rtcManager != null) {
                HashSet<String> onlineUsers = rtcManager.getOnlineUsers();
                for (String onlineUser : onlineUsers) {
                    boolean muteRemoteAudioPlaying = rtcManager.muteRemoteAudio(onlineUser, false);
                    AliRtcRemoteUserInfo remoteUserInfo = rtcManager.getRemoteUserInfo(onlineUser);
                    LogUtil.printObject("当前用户角色" + userRole + " 悄悄话结束，恢复对方音频流的屏蔽:" + muteRemoteAudioPlaying + " displayName:" + remoteUserInfo.getDisplayName());
                }
            }
        }
        leftWhispering = false;
        rightWhispering = false;
        testLeft.hideWhisper();
        testRight.hideWhisper();
    }

    /**
     * 发送礼物
     *
     * @param gift 礼物
     */
    private void sendGiftToNetty(SendGiftEntity gift, int scenesType, AuthInfoEntity authorEntity, boolean full) {
        if (liveShowActivity == null) {
            return;
        }
        if (gift == null) {
            return;
        }
        SendToNettyEntity sendToNettyEntity = new SendToNettyEntity(authorEntity.getUserId(), authorEntity.getToken());
        GiftNettyEntity giftNettyEntity = new GiftNettyEntity();
        giftNettyEntity.setActivityId(liveShowActivity.getActivityId());
        giftNettyEntity.setImRoomId(liveShowActivity.getImGroupId());
        giftNettyEntity.setRoomId(liveShowActivity.getRoomId());
        giftNettyEntity.setItemType(3);
        giftNettyEntity.setScenesType(scenesType);
        giftNettyEntity.setMatchmakerId(liveShowActivity.getUserId());
        giftNettyEntity.setItemId(gift.getTheGiftId());
        giftNettyEntity.setNum(full ? 1 : pendingGifts.size());
        giftNettyEntity.setUserId(gift.getTheUserId());
        giftNettyEntity.setToUserId(gift.getToUserId());
        giftNettyEntity.setItemPrice(gift.getNowPrice());

        sendToNettyEntity.setSendRoomGiftDTO(giftNettyEntity);
        String dataUnformatted = new Gson().toJson(sendToNettyEntity);
        LogUtil.printObject("netty to " + dataUnformatted);
        if (!full) {
            pendingGifts.clear();
        }
        addDisposable(Netty.sendMessage(new NettyReqWrapper(3000, dataUnformatted)).subscribe(
                reqWrapper -> LogUtil.printObject("netty " + reqWrapper.toString()),
                error -> LogUtil.info("netty error" + error.getMessage())));
    }

    /**
     * Event 28 carries a Long user id. The gift box opens only after the user info popup has
     * finished dismissing, and only for the host or a guest whose id matches; the host's box gets
     * isAnchor true. Nothing happens if the info popup is not showing.
     */
    private void showGiftBoxAfterUserInfo(EventMsgEntity entity) {
        BasePopupView popup = userInfoPopup;
        if (popup != null && popup.isShow()) {
            userInfoPopup.dismissWith(() -> {
                if (liveShowActivity == null) {
                    return;
                }
                long userId = (Long) entity.getData();
                if (userId == liveShowActivity.getUserId()) {
                    showGiftBoxPopup(userId, liveShowActivity.getNickName(), liveShowActivity.getUserImg(), true);
                }
                if (userId == liveShowActivity.getFemaleUserId()) {
                    showGiftBoxPopup(userId, liveShowActivity.getFemaleNickName(), liveShowActivity.getFemaleUserImg(), false);
                }
                if (userId == liveShowActivity.getMaleUserId()) {
                    showGiftBoxPopup(userId, liveShowActivity.getMaleNickName(), liveShowActivity.getMaleUserImg(), false);
                }
            });
        }
    }

    /**
     * The price is taken off the cached balance before the check, and the lowered value is kept.
     * Example: balance 25, price 10. Two taps leave 5 and queue two gifts. A third tap makes the
     * balance -5, which shows the toast and the pay popup. Further taps return silently while
     * balanceInsufficient is set. The balance is corrected only when showAccount or a code 200
     * Netty reply replaces the account.
     */
    private void sendGift(long toUserId, String toNickName, int scenesType) {
        if (currencyAccount != null && giftItem != null) {
            currencyAccount.setCurrentBalance(currencyAccount.getCurrentBalance() - giftItem.getNowPrice());
            if (currencyAccount.getCurrentBalance() < 0.0) {
                if (balanceInsufficient) {
                    return;
                }
                showToast("拾恋贝余额不足");
                balanceInsufficient = true;
                showGoPayPopup();
            } else {
                // The sender's id, nickname and photo come from the user cached in Hawk; without
                // it nothing is queued.
                UserEntity userEntity = Hawk.get("user_info");
                if (userEntity == null) {
                    LogUtil.info("send rose and top userEntity is null");
                    return;
                }
                balanceInsufficient = false;
                SendGiftEntity gift = new SendGiftEntity();
                gift.setTheGiftId(giftItem.getItemId());
                gift.setImgUrl(giftItem.getImgUrl());
                gift.setSourceUrl(giftItem.getSourceUrl());
                gift.setIsFullScreen(giftItem.getIsFullScreen());
                gift.setTheGiftCount(1);
                gift.setTheGiftStay(giftItem.getPlayTime());
                gift.setItemName(giftItem.getItemName());
                gift.setNowPrice(giftItem.getNowPrice());
                gift.setTheUserId(userEntity.getUserId());
                gift.setNikeName(userEntity.getNickName());
                gift.setUserPhoto(userEntity.getUserImg());
                gift.setToUserId(toUserId);
                gift.setToNikeName(toNickName);
                queueGift(gift, scenesType);
            }
        }
    }

    /**
     * Example: (28, 175, city) gives "28岁 | 175cm | city". A zero or negative age or height and an
     * empty city are left out, so (0, 175, "") gives "| 175cm ".
     */
    private String buildUserInfoText(int age, int height, String city) {
        StringBuilder sb = new StringBuilder();
        if (age > 0) {
            sb.append(age).append("岁").append(" ");
        }
        if (height > 0) {
            sb.append("|").append(" ").append(height).append("cm").append(" ");
        }
        if (!TextUtils.isEmpty(city)) {
            sb.append("|").append(" ").append(city);
        }
        return sb.toString();
    }

    /**
     * full true sends num 1 and leaves the pending batch untouched.
     */
    private void sendFullScreenGift(SendGiftEntity gift, int scenesType, AuthInfoEntity authorEntity) {
        sendGiftToNetty(gift, scenesType, authorEntity, true);
    }

    /**
     * Requires a non-empty batch, since it reads index 0. The first entry supplies ids and price
     * for the whole batch.
     */
    private void sendPendingGifts(int scenesType, AuthInfoEntity authorEntity) {
        SendGiftEntity sendGiftEntity = pendingGifts.get(0);
        sendGiftToNetty(sendGiftEntity, scenesType, authorEntity, false);
    }

    /**
     * Here scenesType is 2 for the host and 3 for a guest. Full-screen gifts are sent
     * at once; all others are batched.
     */
    private void queueGift(SendGiftEntity gift, int scenesType) {
        if (gift == null) {
            return;
        }

        // The Netty auth comes from Hawk. Without it the gift is dropped here, after sendGift has
        // already lowered the balance.
        AuthInfoEntity authorEntity = Hawk.get("AUTH_TOKEN");
        if (authorEntity == null) {
            return;
        }
        // Event 32 is posted for a full-screen gift and event 31 for a normal one, before anything
        // is sent.
        if (1 == gift.getIsFullScreen()) {//全屏礼物
            EventBus.getDefault().post(new EventMsgEntity<>(32, gift));
            sendFullScreenGift(gift, scenesType, authorEntity);
        } else {
            EventBus.getDefault().post(new EventMsgEntity<>(31, gift));
            // && binds tighter than ||, so a gift joins the batch when the batch is empty, or when
            // it has the same gift id and the same recipient. Example: roses to the host and then
            // a rose to the left guest. The second tap flushes the host batch with scenesType 2
            // and starts a new batch.
            if (pendingGifts.isEmpty() || pendingGifts.get(0).getTheGiftId() == gift.getTheGiftId() &&
                    (pendingGifts.size() > 0 && pendingGifts.get(0).getToUserId() == gift.getToUserId())) {
                pendingGifts.add(gift);
                if (sendGiftDisposable != null) {
                    sendGiftDisposable.dispose();
                }
            } else {
                sendPendingGifts(pendingGiftsScenesType, authorEntity);
                pendingGifts.add(gift);
                if (sendGiftDisposable != null) {
                    sendGiftDisposable.dispose();
                }
            }
            // Updated only after any early flush, so that flush used the old batch's value.
            pendingGiftsScenesType = scenesType;
            // Each normal gift restarts a 500 ms timer, so taps under 500 ms apart go out as one
            // message. Example: five roses to the host tapped 200 ms apart are sent once, 500 ms
            // after the last tap, with num 5. The timer uses the scenesType and auth of the latest gift.
            sendGiftDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.ioMain())
                    .subscribe(aLong -> sendPendingGifts(scenesType, authorEntity), error -> onError2(error));
        }
    }

    /**
     * Each call builds a new popup and replaces the reference. Its dismissal clears
     * balanceInsufficient so the next shortfall can show the popup again.
     */
    private void showGoPayPopup() {
        goPayPopup = new XPopup.Builder(activity)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss() {
                        balanceInsufficient = false;
                    }
                })
                .moveUpToKeyboard(false)
                .asCustom(new GoPayPopupView(activity))
                .show();
    }

    /**
     * Sticky delivery lets a code 9 event posted before registration still arrive. It is removed
     * so it is not delivered again. Nothing is dismissed when no pay popup has been shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventBusStickyLiveF(EventMsgEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.getCode() == 9) {
            EventBus.getDefault().removeStickyEvent(entity);
            if (goPayPopup != null) {
                goPayPopup.dismissWith(() -> presenter.loadAccount());
            }
        }
    }

    /**
     * Runs on the main thread and dispatches by event code. Codes not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusLiveF(EventMsgEntity entity) {
        if (entity == null) {
            return;
        }
        switch (entity.getCode()) {
            // Code 6 carries a SendGiftEntity built elsewhere. It is queued with scenesType 2 when
            // aimed at the matchmaker and 3 otherwise, without passing through sendGift's balance
            // check.
            case 6:
                SendGiftEntity payload = (SendGiftEntity) entity.getData();
                int type = payload.isMatchmaker() ? 2 : 3;
                queueGift(payload, type);
                break;
            // Code 16 always ends with the pay popup, closing an open gift box first. Code 8 acts
            // only when a gift box has been created.
            case 16:
                if (giftBoxPopup != null && giftBoxPopup.isShow()) {
                    giftBoxPopup.dismissWith(this::showGoPayPopup);
                } else {
                    showGoPayPopup();
                }
                break;
            case 8:
                if (giftBoxPopup != null) {
                    giftBoxPopup.dismissWith(this::showGoPayPopup);
                }
                break;
            case 28:
                showGiftBoxAfterUserInfo(entity);
                break;
            // Leaves the channel without destroying the engine. onLeaveSucceeded then clears the
            // slots.
            case 4:
                LogUtil.printObject("主持人邀请用户下麦,收到消息");
                if (rtcManager != null) {
                    rtcManager.leaveAndUnbind();
                }
                break;
            case 59:
                handlePillowTalkEnd();
                break;
            case 60:
                if (liveShowActivity != null) {
                    presenter.muteRoom(liveShowActivity.getActivityId());
                }
                break;
            // Codes 33 and 34 switch both whisper buttons and the whisperAvailable flag that
            // sendWhisper checks.
            case 33:
                btnWhisperLeft.setEnabled(true);
                btnWhisperRight.setEnabled(true);
                whisperAvailable = true;
                break;
            case 34:
                btnWhisperLeft.setEnabled(false);
                btnWhisperRight.setEnabled(false);
                whisperAvailable = false;
                break;
            case 58:
                PillowTalkBeginEntity event = (PillowTalkBeginEntity) entity.getData();
                handlePillowTalkBegin(event);
                break;
            // Code 42 forwards a timer to the chat room once it has been joined.
            case 42:
                TimerEntity timerEntity = (TimerEntity) entity.getData();
                if (chatRoomManager != null && timerEntity != null) {
                    chatRoomManager.sendCustomMessage(timerEntity);
                }
                break;
            // Same steps as the first-entry assist setup in showCurrentRoomInfo.
            case 56:
                LogUtil.printObject("开启了助攻模式，当前角色role：" + allowedRoles);
                assistMode = true;
                muteNonHostAudio(true);
                if (userRole == 4 ||
                        userRole == 5 ||
                        userRole == 6 ||
                        userRole == 7) {
                    if (rtcManager != null) {
                        rtcManager.startAudioPublish();
                    }
                }
                break;
            // assistMode is cleared first. With no room info the method returns before the whisper
            // end, the unmute and the stop of audio publishing.
            case 57:
                LogUtil.printObject("关闭了助攻模式，当前角色role：" + userRole);
                assistMode = false;
                if (liveShowActivity == null) {
                    return;
                }
                presenter.endWhisper(liveShowActivity.getActivityId(), 0);
                muteNonHostAudio(false);
                if (rtcManager != null) {
                    if (userRole == 4 ||
                            userRole == 5 ||
                            userRole == 6 ||
                            userRole == 7) {
                        rtcManager.stopAudioPublish();
                    }
                }
                break;
        }
    }

    /**
     * Each whisper button passes the other side's flag as the busy check and its own flag to
     * choose start or end. The room code tap copies the label's whole text, including the prefix
     * set in refreshUserInfo.
     */
    @OnClick({R.id.btn_whisper_left, R.id.btn_whisper_right, R.id.tv_room_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_whisper_left:
                sendWhisper(rightWhispering, "正在对女嘉宾说悄悄话...", leftWhispering, 1);
                break;
            case R.id.btn_whisper_right:
                sendWhisper(leftWhispering, "正在对男嘉宾说悄悄话...", rightWhispering, 2);
                break;
            case R.id.tv_room_code:
                GrowingTracker.trackEvent("clickCopyRoomNum");
                ClipboardUtil.clipboardCopyText(activity, tvRoomCode.getText().toString());
                showToast("复制视频相亲屋号成功");
                break;
        }
    }

    /**
     * 显示礼物弹窗
     */
    private void showGiftBoxPopup(long userId, String nickName, String avatar, boolean isAnchor) {
        // A new popup is built on every call, and the reference now points at the latest one.
        giftBoxPopup = new XPopup.Builder(activity).asCustom(new GiftBoxPopupView(activity, userId, nickName, avatar, isAnchor)).show();
    }

    /**
     * 显示个人信息popup窗口
     */
    private void showUserInfoPopup(int role) {
        // The last argument is true when the tapped slot differs from the viewer's own role. For
        // example, the host tapping the top overlay passes false. An unknown role leaves userId 0.
        if (liveShowActivity == null) {
            return;
        }
        long userId = 0;
        switch (role) {
            case 3:
                userId = liveShowActivity.getUserId();
                break;
            case 1:
                userId = liveShowActivity.getMaleUserId();
                break;
            case 2:
                userId = liveShowActivity.getFemaleUserId();
                break;
        }
        userInfoPopup = new XPopup.Builder(activity)
                .moveUpToKeyboard(false)
                .asCustom(new LiveUserInfoPopupView(activity, userId, userRole != role))
                .show();
    }

    /**
     * Every room result ends here. It posts event 54 with the room, replaces liveShowActivity
     * (which may become null), refreshes the four assist seats, joins chat once and updates the
     * labels.
     */
    private void bindRoomInfo(OpenRoomEntity room) {
        if (room == null) {
            return;
        }
        EventBus.getDefault().post(new EventMsgEntity<>(54, room));
        liveShowActivity = room.getLiveShowActivityInfo();
        HelpUserEntity maleFristHelpUserInfo = room.getMaleFristHelpUserInfo();
        HelpUserEntity maleSecondHelpUserInfo = room.getMaleSecondHelpUserInfo();
        HelpUserEntity femaleFristHelpUserInfo = room.getFemaleFristHelpUserInfo();
        HelpUserEntity femaleSecondHelpUserInfo = room.getFemaleSecondHelpUserInfo();

        setHelpUser(maleFristHelpUserInfo, lgvLeftAssistsOne);
        setHelpUser(maleSecondHelpUserInfo, lgvLeftAssistsTwo);
        setHelpUser(femaleFristHelpUserInfo, lgvRightAssistsOne);
        setHelpUser(femaleSecondHelpUserInfo, lgvRightAssistsTwo);

        initChatRoom();

        refreshUserInfo();
    }

    /**
     * Fills the three overlays' names and details from the current room info; does nothing before
     * it arrives.
     */
    @SuppressLint("SetTextI18n")
    private void refreshUserInfo() {
        if (liveShowActivity == null) {
            return;
        }
        testTop.setUserNikeName(liveShowActivity.getNickName());
        testLeft.setUserInfo(buildUserInfoText(liveShowActivity.getMaleUserAge(), liveShowActivity.getMaleUserHeight(), liveShowActivity.getMaleUserCity()));
        testLeft.setUserNikeName(liveShowActivity.getMaleNickName());
        testRight.setUserInfo(buildUserInfoText(liveShowActivity.getFemaleUserAge(), liveShowActivity.getFemaleUserHeight(), liveShowActivity.getFemaleUserCity()));
        testRight.setUserNikeName(liveShowActivity.getFemaleNickName());
        tvRoomCode.setText("视频相亲屋号 " + liveShowActivity.getRoomCode());
    }

    /**
     * Uses the activity id from openLiveEntity, so this refresh works before any room info has
     * been bound.
     */
    @Override
    public void onRemoteTrackChanged() {
        if (openLiveEntity != null) {
            presenter.muteRoom(openLiveEntity.getActivityId());
        }
    }

    /**
     * A null Boolean would throw when unboxed. false does nothing.
     */
    @Override
    public void showHelpSeatExited(Boolean status) {
        if (status) {
            if (liveShowActivity != null) {
                presenter.muteRoom(liveShowActivity.getActivityId());
            }
        }
    }

    /**
     * An empty seat is shown in the normal state, and an occupied seat is highlighted with that
     * user's data.
     */
    private void setHelpUser(HelpUserEntity userEntity, LiveGuestView guestView) {
        if (userEntity == null) {
            guestView.setTopHelpUserNormal();
        } else {
            guestView.setTopHelpUserHighlight(userEntity);
        }
    }

    /**
     * Children are made invisible before removal; a null parent is skipped.
     */
    private void clearViews(ViewGroup parentView) {
        if (parentView != null) {
            int childCount = parentView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = parentView.getChildAt(i);
                childAt.setVisibility(View.INVISIBLE);
            }
            parentView.removeAllViews();
        }
    }

    /**
     * Shows the tip, cancels any older timer and counts down 10 s in 1 s ticks. The label shows
     * whole seconds left, cut down by integer division: 9,400 ms left displays "请稍后9s...". On
     * finish the join text returns, while manRequesting stays as it was.
     */
    @SuppressLint("SetTextI18n")
    private void startManCountDown(AppCompatTextView joinLiveText, LinearLayout askTipLayout, TextView askTimerText) {
        askTipLayout.setVisibility(View.VISIBLE);
        joinLiveText.setVisibility(View.GONE);
        cancelManCountDown();
        manCountDown = new CountDownTimer(10 * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                askTimerText.setText("请稍后" + second + "s...");
            }

            @Override
            public void onFinish() {
                askTipLayout.setVisibility(View.GONE);
                joinLiveText.setVisibility(View.VISIBLE);
            }
        };
        manCountDown.start();
    }

    /**
     * Right-side twin of startManCountDown, with its own timer field, so the two sides count down
     * independently.
     */
    @SuppressLint("SetTextI18n")
    private void startWomanCountDown(AppCompatTextView joinLiveText, LinearLayout askTipLayout, TextView askTimerText) {
        askTipLayout.setVisibility(View.VISIBLE);
        joinLiveText.setVisibility(View.GONE);
        cancelWomanCountDown();
        womanCountDown = new CountDownTimer(10 * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                askTimerText.setText("请稍后" + second + "s...");
            }

            @Override
            public void onFinish() {
                askTipLayout.setVisibility(View.GONE);
                joinLiveText.setVisibility(View.VISIBLE);
            }
        };
        womanCountDown.start();
    }
}
