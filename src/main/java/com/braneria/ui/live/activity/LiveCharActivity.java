/*
 * Runs one video dating room screen: it shows a live fragment once camera and microphone access is
 * confirmed, and reacts to numbered EventBus messages that move the room through its phases
 * (entry, three-party online and offline, gifts, helper seats, hand-holding result, forced close).
 * The room entity comes from the launching intent in initToolBar, and initViews then uses it, so
 * that order is required. Presenter results arrive through the SeatServiceContract.View2
 * callbacks. Full-screen gifts pass through a processor that releases one gift per finished
 * animation. Leaving always goes through confirmOrExit and exitRoom, and finish happens in the
 * presenter's exit callbacks.
 */
package com.braneria.ui.live.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.PermissionChecker;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.contract.live.SeatServiceContract;
import com.braneria.model.entity.live.AssistsJoinLiveEntity;
import com.braneria.model.entity.live.FindServiceCardEntity;
import com.braneria.model.entity.live.GiftInfoVO;
import com.braneria.model.entity.live.HelpApplyEventEntity;
import com.braneria.model.entity.live.HelpUserEntity;
import com.braneria.model.entity.live.LiveShowActivityEntity;
import com.braneria.model.entity.live.OpenLiveEntity;
import com.braneria.model.entity.live.OpenRoomEntity;
import com.braneria.model.entity.live.RoomGiftEntity;
import com.braneria.model.entity.live.SeatOrderEntity;
import com.braneria.model.entity.live.SendGiftEntity;
import com.braneria.model.entity.live.SendRoomGiftVO;
import com.braneria.model.entity.live.TimerEntity;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.ShareModel;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.pop.GoPayPopupView;
import com.braneria.modulebase.util.ClickGuard;
import com.braneria.modulebase.util.ImageUtils2;
import com.braneria.modulebase.util.KeyboardUtils;
import com.braneria.modulebase.util.MediaUtils;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.presenter.live.LiveCharPresenter;
import com.braneria.ui.live.GradientDanmakuPainter;
import com.braneria.ui.live.adapter.GiftRewardItem;
import com.braneria.ui.live.fragment.LiveFragment;
import com.braneria.ui.live.popup.BurstLightPopupView;
import com.braneria.ui.live.popup.DatingEncyclopediaPopupView;
import com.braneria.ui.live.popup.HelpApplyPopupView;
import com.braneria.ui.live.popup.LiveMorePopupView;
import com.braneria.ui.live.popup.SuperTubeTipPopupView;
import com.braneria.ui.live.popup.ToastPopupView;
import com.braneria.utils.LiveInviteQueue;
import com.braneria.utils.PermissionUtils;
import com.braneria.utils.PriceFormatter;
import com.braneria.widgets.LiveGuestView;
import com.braneria.widgets.TimerView;
import com.braneria.widgets.gift.RewardLayout;
import com.braneria.widgets.popup.ConfirmTimerPopupView;
import com.braneria.widgets.popup.SharePopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.processors.PublishProcessor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import ydk.core.permissions.PermissionRequest;
import ydk.core.util.DensityUtils;

/**
 * The role from liveEntity.getTokenRole() decides which controls are shown in initViews, which
 * seats are offered, and whether timer changes are broadcast. Roles 1, 2, 3, 4 to 7, 100 and 1000
 * each take their own branches in the code below.
 */
public class LiveCharActivity extends BaseActivity<LiveCharPresenter> implements SeatServiceContract.View2 {

    /**
     * Timer state codes, from 0 to 3. They are sent in a TimerEntity by sendTimerEvent and read
     * back by updateTimer when event 43 arrives.
     */
    public static final int TYPE_START = 0;
    public static final int TYPE_RESUME = 1;
    public static final int TYPE_PAUSE = 2;
    public static final int TYPE_RESET = 3;
    /**
     * Intent extra key under which initToolBar reads the Parcelable OpenLiveEntity for this room.
     */
    public static final String OPEN_LIVE_EXTRA_KEY = "open_live_extra";

    @BindView(com.faceunity.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.faceunity.R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.danmaku_view)
    DanmakuView danmakuView;
    /**
     * 横幅提示
     */
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.fl_tip)
    FrameLayout flTip;
    @BindView(R.id.fl_heart)
    FrameLayout flHeart;
    /**
     * 显示礼物
     */
    @BindView(R.id.rl_gift_content)
    RewardLayout rlGiftContent;
    @BindView(R.id.et_message)
    AppCompatEditText etMessage;
    @BindView(R.id.tv_send_msg)
    TextView tvSendMsg;
    @BindView(R.id.btn_start_and_stop_timer)
    Button btnStartAndStopTimer;
    @BindView(R.id.timer_view)
    TimerView timerView;
    @BindView(R.id.btn_reset_timer)
    Button btnResetTimer;
    @BindView(R.id.lgv_left_assists)
    LiveGuestView lgvLeftAssists;
    @BindView(R.id.lgv_right_assists)
    LiveGuestView lgvRightAssists;
    @BindView(R.id.btn_send_assists)
    Button btnSendAssists;
    /**
     * 相亲百科
     */
    @BindView(R.id.btn_blind_encyclopedia)
    Button btnBlindEncyclopedia;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.btn_holding_hands_results)
    Button btnHoldingHandsResults;
    @BindView(R.id.ll_host_action)
    LinearLayout llHostAction;
    @BindView(R.id.group_super)
    Group groupSuper;
    @BindView(R.id.ll_bottom_live_user)
    LinearLayout llBottomLiveUser;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.btn_apply_help)
    Button btnApplyHelp;
    @BindView(R.id.fl_live)
    FrameLayout flLive;
    @BindView(R.id.fl_help)
    FrameLayout flHelp;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.space_between_host)
    Space spaceBetweenHost;
    @BindView(R.id.sdw_full_screen_gift)
    SimpleDraweeView sdwFullScreenGift;
    /**
     * 房间直播接收到的全屏礼物
     */
    public final PublishProcessor<SendGiftEntity> fullScreenGiftSubject = PublishProcessor.create();
    /**
     * Reactive Streams subscription saved in subscribeGiftEvents. showFullScreenGift calls
     * request(1) on it after the last frame of a gift, which releases the next queued gift.
     */
    private Subscription danmakuSubscription;
    /**
     * 进场动画
     */
    @BindView(R.id.lav_heart)
    LottieAnimationView lavHeart;
    /**
     * 进房超时计时
     */
    private Disposable heartDisposable;
    /**
     * Set once in initToolBar from the intent. Nearly every action checks it for null and silently
     * does nothing without it.
     */
    private OpenLiveEntity liveEntity;
    /**
     * 亲友团开启状态
     */
    private boolean assistsRunning;
    /**
     * Null until event 54 replaces it wholesale in updateHelpUsers. The seat, share and payment
     * methods return early while it is null.
     */
    private OpenRoomEntity roomEntity;
    private LiveFragment liveFragment;
    private DanmakuContext danmakuContext;

    // 计时器是否启动
    private boolean timerRunning;

    // 是否显示过牵手结果动画
    private boolean handResultShown;

    // 是否提交过牵手结果
    private boolean resultSubmitted;

    // 房间是否发生关闭等情况
    private boolean liveEnded;
    /**
     * True between onPause and onResume. showEndDialog reads it through handleBackIfPaused, so
     * while paused the room is left without a dialog.
     */
    private boolean paused;

    // 牵手选择弹框
    private BasePopupView burstLightPopup;
    // 警告弹窗
    private BasePopupView timerWarningPopup;
    // 最终弹框
    private BasePopupView timerFinalPopup;

    // 三方是否在线
    private boolean liveReady;

    // 亲友团是否被临时关闭
    private boolean assistsLocked;

    /**
     * 牵手结果
     */
    @BindView(R.id.lottie_view_hand_success)
    LottieAnimationView lottieViewHandSuccess;

    /**
     * Dims the send label while the input is empty and turns it white once there is text. It only
     * changes the colour, so sendMessage still checks for empty text itself.
     */
    private TextWatcher messageWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                tvSendMsg.setTextColor(Color.parseColor("#7C7CB8"));
            } else {
                tvSendMsg.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
    };

    /**
     * Attached at the end of initViews and removed in onDestroy, so the listener never outlives
     * the view.
     */
    private void addMessageWatcher() {
        etMessage.addTextChangedListener(messageWatcher);
    }

    /**
     * Passed to setCacheStuffer in initDanmaku. releaseResource drops each danmaku's cached
     * drawing when the library frees it, so released items keep no cache.
     */
    private master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.Proxy danmakuCallback = new master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.Proxy() {
        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            danmaku.cache = null;
        }

        @Override
        public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {
        }
    };

    /**
     * With a card, the side and role pick an ordered seat pair for submitSeatOrder. For example,
     * role 1 with side 2 gives seatA 5 and seatB 4, and role 2 with side 1 gives 6 and 7. Any
     * other role or side passes -1 for both. Nothing is submitted while roomEntity, its activity
     * info or liveEntity is missing. Without a card the same side goes to shareToWeChat.
     */
    @Override
    public void showServiceCard(int side, FindServiceCardEntity loveCardEntity) {
        if (null != loveCardEntity) {
            if (null == roomEntity) {
                return;
            }
            LiveShowActivityEntity entity = roomEntity.getLiveShowActivityInfo();
            if (null != entity && null != liveEntity) {
                long id = entity.getOrderNo();
                int role = liveEntity.getTokenRole();
                int seatA = -1;
                int seatB = -1;
                if (role == 1) {
                    // 男性邀参谋
                    if (side == 1) {
                        seatA = 4;
                        seatB = 5;
                    } else if (side == 2) {
                        seatA = 5;
                        seatB = 4;
                    }
                } else if (role == 2) {
                    // 女性邀参谋
                    if (side == 1) {
                        seatA = 6;
                        seatB = 7;
                    } else if (side == 2) {
                        seatA = 7;
                        seatB = 6;
                    }
                }
                presenter.submitSeatOrder(id, seatA, seatB);
            }
        } else {
            shareToWeChat(side);
        }
    }

    @Override
    public void showRoomClosed() {
        showToast("关闭视频相亲屋消息发送成功");
    }

    /**
     * A failed seat request leads to the payment popup instead of a retry.
     */
    @Override
    public void showSeatRetry() {
        showGoPayPopup();
    }

    /**
     * Only a true result changes state. False or a failed call leaves both the flag and the button
     * label as they were.
     */
    @Override
    public void showAssistsStarted(Boolean aBoolean) {
        if (aBoolean) {
            assistsRunning = true;
            btnSendAssists.setText("结束亲友团助攻");
        }
    }

    @Override
    public void showHandResultFailed() {
    }

    @Override
    public void showAssistsStopped(Boolean aBoolean) {
        if (aBoolean) {
            assistsRunning = false;
            btnSendAssists.setText("启动亲友团助攻");
        }
    }

    @Override
    public void showExitSuccess() {
        LogUtil.debug("正常退出房间");
        finish();
    }

    /**
     * The button becomes visible whatever the result. It is disabled only on true, so a false
     * result leaves it pressable for another attempt.
     */
    @Override
    public void showHandResultSubmitted(Boolean aBoolean) {
        btnHoldingHandsResults.setVisibility(View.VISIBLE);
        if (aBoolean) {
            resultSubmitted = true;
            btnHoldingHandsResults.setEnabled(false);
        }
    }

    /**
     * A null or empty list shows nothing. Choosing an entry sends that text as a seat message for
     * the current activity, and only when liveEntity exists.
     */
    @Override
    public void showServiceMenu(View view, List<String> list) {
        if (null != list && !list.isEmpty()) {
            SuperTubeTipPopupView superTubeTipPopupView = new SuperTubeTipPopupView(this, list);
            superTubeTipPopupView.setSuperTubeTipPopupViewListener((view1, content) -> {
                if (null != liveEntity) {
                    // 发送消息
                    presenter.sendSeatMessage(liveEntity.getActivityId(), content);
                }
            });
            new XPopup.Builder(this)
                    .atView(view)
                    .asCustom(superTubeTipPopupView)
                    .show();
        }
    }

    /**
     * Main-thread dispatcher for all room events, keyed by the message code. Handlers cast
     * getData() to the type each code carries, so a payload of another type throws
     * ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusLiveCharA(EventMsgEntity msg) {
        if (null == msg) {
            return;
        }
        int code = msg.getCode();
        switch (code) {
            // These two codes leave at once with no dialog. liveEnded is set after the exit
            // request has started.
            case 4:
            case 29:
                confirmOrExit(false);
                liveEnded = true;
                break;
            // Codes 5, 15, 27, 37 and 40 all show a non-cancelable end dialog and mark the room
            // ended. Only the title and tip texts differ.
            case 5:
                showEndDialog("主持人关闭或退出视频相亲屋", "相亲已结束");
                liveEnded = true;
                break;
            // 直播间礼物
            case 7:
                onGiftReceived(msg);
                break;
            // 横幅消息
            case 10:
                showTipBanner(msg);
                break;
            case 15:
                showEndDialog("当前视频相亲屋涉嫌违规", "相亲结束");
                liveEnded = true;
                break;
            case 27:
                showEndDialog("您的网络不佳", "已断开连接，点击退出视频相亲屋");
                liveEnded = true;
                break;
            // 关闭爱心
            case 30:
                stopHeartAnimation();
                break;
            // Codes 31 and 32 carry a ready-made SendGiftEntity, so they skip the own-gift filter
            // and the field mapping in onGiftReceived.
            case 31:
                rlGiftContent.showGift((SendGiftEntity) msg.getData());
                break;
            case 32:
                fullScreenGiftSubject.onNext((SendGiftEntity) msg.getData());
                break;
            // All three parties are online. The hand-result button is enabled unless a result was
            // already submitted, and the assists button unless assists are locked. The timer
            // resumes, the resume is broadcast (only role 3 actually posts), and the running flag
            // is stored so initViews can restore it.
            case 33:
                liveReady = true;
                if (resultSubmitted) {
                    btnHoldingHandsResults.setEnabled(false);
                } else {
                    btnHoldingHandsResults.setEnabled(true);
                }
                btnStartAndStopTimer.setEnabled(true);
                if (!assistsLocked) {
                    btnSendAssists.setEnabled(true);
                }

                // 自动恢复计时器
                timerView.resume();
                timerRunning = true;
                btnStartAndStopTimer.setText("暂停");
                // 给服务器发送消息
                sendTimerEvent(TYPE_RESUME);
                if (null != liveEntity) {
                    Hawk.put("LIVE_START_TIMER" + liveEntity.getOrderNo(), true);
                }
                break;
            // The reverse of 33. The start button stays enabled only when the timer was running,
            // and timerRunning and the button label are left unchanged. A later press therefore
            // goes through toggleTimer's pause branch, which then disables the button because
            // liveReady is false.
            case 34:
                liveReady = false;
                btnHoldingHandsResults.setEnabled(false);
                if (!timerRunning) {
                    btnStartAndStopTimer.setEnabled(false);
                }
                btnSendAssists.setEnabled(false);

                // 自动暂停计时器
                timerView.pause();
                // 给服务器发送消息
                sendTimerEvent(TYPE_PAUSE);
                if (null != liveEntity) {
                    Hawk.put("LIVE_START_TIMER" + liveEntity.getOrderNo(), false);
                }
                break;
            // 牵手动画（成功）
            case 35:
                playHandSuccessAnimation(msg);
                break;
            case 36:
                showToastPopup();
                break;
            case 37:
                showEndDialog("您的网络不佳", "已断开连接，点击退出视频相亲屋");
                liveEnded = true;
                break;
            case 40:
                showEndDialog("主持人关闭或退出视频相亲屋", "相亲已结束");
                liveEnded = true;
                break;
            // 牵手动画（失败）
            case 41:
                playHandLoseAnimation();
                break;
            case 54:
                updateHelpUsers(msg);
                break;
            // 申请助攻
            case 55:
                onHelpApply(msg);
                break;
            // 开启动画
            case 56:
                startHelpAnimation();
                break;
            // 关闭动画
            case 57:
                stopHelpAnimation();
                break;
            // Locking disables the assists button only while assists are off, so a running session
            // can still be stopped.
            case 58:
                assistsLocked = true;
                if (!assistsRunning) {
                    btnSendAssists.setEnabled(false);
                }
                break;
            // Unlocking re-enables the button only when all three parties are online, and
            // otherwise keeps it disabled.
            case 59:
                assistsLocked = false;
                if (liveReady) {
                    btnSendAssists.setEnabled(true);
                } else {
                    btnSendAssists.setEnabled(false);
                }
                break;
            // 计时器更新
            case 43:
                updateTimer(msg);
                break;
            // Unlike the other end codes, this one shows its dialog only if the room was not
            // already marked ended, so repeats of 64 or a 64 after another end code give no second
            // dialog.
            case 64:
                if (!liveEnded) {
                    showEndDialog("您的网络不佳", "已断开连接，点击退出视频相亲屋");
                }
                liveEnded = true;
                break;
            case 65:
                if (null == liveEntity) {
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies a timer state received with event 43. START and RESUME both jump to the sender's
     * count before running, so the displayed value follows the sender instead of the local count.
     * PAUSE keeps the current value. A null payload or an unknown type does nothing.
     */
    private void updateTimer(EventMsgEntity msg) {
        TimerEntity timer = (TimerEntity) msg.getData();
        if (null != timer) {
            int type = timer.getTimerType();
            switch (type) {
                case TYPE_START:
                case TYPE_RESUME:
                    timerView.setCurrentTimer(timer.getTimer());
                    timerView.resume();
                    break;
                case TYPE_PAUSE:
                    timerView.pause();
                    break;
                // 重置
                case TYPE_RESET:
                    timerView.reset();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 弹出提示
     */
    private void showToastPopup() {
        // Offset by the toolbar height so it appears below the toolbar, and dismissed
        // automatically after 5000 ms.
        new XPopup.Builder(this).hasShadowBg(true).offsetY(toolbar.getHeight()).asCustom(new ToastPopupView(this)).show().delayDismiss(5000L);
    }

    /**
     * Builds the invite for one helper seat. The anchor details and the seat number are serialised
     * to JSON with Gson, URL-encoded as the params query value, and shown in a share popup limited
     * to the weChat source. Nothing is shown when roomEntity or its activity info is missing.
     */
    private void shareSeatLink(int seat) {
        String thumbImage = "";
        // 微信分享
        ShareModel shareModel = new ShareModel();
        if (null == roomEntity) {
            return;
        }
        LiveShowActivityEntity entity = roomEntity.getLiveShowActivityInfo();
        if (null == entity) {
            return;
        }
        AssistsJoinLiveEntity assistsJoinLiveEntity = new AssistsJoinLiveEntity();
        assistsJoinLiveEntity.setAction("family");
        assistsJoinLiveEntity.setSeat(seat);
        assistsJoinLiveEntity.setAnchorImg(entity.getUserImg());
        assistsJoinLiveEntity.setAnchorCity(entity.getUserCity());
        assistsJoinLiveEntity.setAnchorAge(entity.getUserAge());
        assistsJoinLiveEntity.setAnchorHeight(entity.getUserHeight());
        assistsJoinLiveEntity.setActivityId(entity.getActivityId());
        assistsJoinLiveEntity.setAnchorName(entity.getNickName());

        Gson gson = new Gson();
        String str = "";
        try {
            // If encoding throws, str stays empty and the link goes out with an empty params
            // value.
            str = URLEncoder.encode(gson.toJson(assistsJoinLiveEntity), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = "https://share.example/template/liveRoom?params=" + str;

        LogUtil.printObject("分享座位Url:" + url);

        shareModel.setTitle("我正在视频相亲");
        shareModel.setContent("邀请你来为我参谋。放心，别人是看不见你的哟");

        // The thumbnail is the male image for role 1 and the female image for role 2. Other roles
        // set an empty string, and without liveEntity no thumbnail is set at all.
        if (null != liveEntity) {
            int sex = liveEntity.getTokenRole();
            if (sex == 1) {
                thumbImage = entity.getMaleUserImg();
            } else if (sex == 2) {
                thumbImage = entity.getFemaleUserImg();
            }
            shareModel.setThumbImage(thumbImage);
        }
        shareModel.setUrl(url);
        List<String> source = new ArrayList<>();
        source.add("weChat");
        shareModel.setSource(source);
        new XPopup.Builder(this)
                .moveUpToKeyboard(Boolean.FALSE)
                .asCustom(new SharePopupView(this, 1, shareModel))
                .show();
    }

    /**
     * 1000 * 10 = 10,000 ms, the time a banner stays up before showTipBanner's timer hides it.
     */
    private final static long TIP_DURATION = 1000 * 10L;

    private Disposable tipDisposable;
    private ObjectAnimator tipAnimator;

    /**
     * Each new banner first disposes the previous hide timer and cancels the previous pulse.
     * Without that, an older timer could hide a newer banner and two animators would fight over
     * one background.
     */
    private void showTipBanner(EventMsgEntity eventMsgEntity) {
        if (null != tipDisposable) {
            tipDisposable.dispose();
        }
        if (null != tipAnimator) {
            tipAnimator.cancel();
        }
        // The payload is cast to String, so event 10 must carry text.
        String data = (String) eventMsgEntity.getData();
        flTip.setVisibility(View.VISIBLE);
        tvTip.setText(data);

        // The background alpha pulses between 0xFF and 0x4D for the same RGB. Each leg takes 1000
        // ms, and with a repeat count of -1 (infinite) in REVERSE mode it fades out and back until
        // the hide timer cancels it.
        ObjectAnimator anim = ObjectAnimator.ofInt(flTip, "backgroundColor", 0xFFFF0000, 0x4DFF0000);
        anim.setDuration(1000);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setRepeatCount(-1);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.start();
        tipAnimator = anim;

        // The timer fires once after TIP_DURATION and then hides the banner on the main thread.
        // Errors are ignored, and the disposable is also registered with the base class's
        // addDisposable.
        Disposable disposable = Observable.timer(TIP_DURATION, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    anim.cancel();
                    flTip.setVisibility(View.GONE);
                }, e -> {
                });
        tipDisposable = disposable;
        addDisposable(disposable);
    }

    /**
     * 通知服务器，更改计时器状态 1-开始，2-暂停，3-重置
     *
     * @param timerType
     */
    private void sendTimerEvent(int timerType) {
        if (null != liveEntity) {
            if (liveEntity.getTokenRole() == 3) {
                long currentTimer = timerView.getCurrentTimer();
                TimerEntity entity = new TimerEntity(currentTimer, timerType);
                EventBus.getDefault().post(new EventMsgEntity<>(42, entity));
            }
        }
    }

    /**
     * 初始化adapter
     */
    private void initGiftAdapter() {
        // Gives the reward layout the item adapter it uses to render the side-list gifts passed to
        // showGift.
        GiftRewardItem adapter = new GiftRewardItem(this);
        rlGiftContent.setGiftAdapter(adapter);
    }

    /**
     * Shown when seat booking needs payment. Its dismiss callback does nothing.
     */
    private void showGoPayPopup() {
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .moveUpToKeyboard(Boolean.FALSE)
                .asCustom(new GoPayPopupView(this))
                .show();
    }

    /**
     * 显示爆灯弹框
     */
    private void showBurstLightPopup() {
        // Both choices submit the result, 1 or 0, then set resultSubmitted and disable the button
        // before dismissing. That order lets the dismiss callback see the flag and skip a second
        // submit. A click on any other id also marks the result submitted without a presenter
        // call.
        burstLightPopup = new BurstLightPopupView(this, v -> {
            switch (v.getId()) {
                case R.id.tv_burst_light:
                    if (null != liveEntity) {
                        presenter.submitHandResult(liveEntity.getActivityId(), 1);
                    }
                    break;
                case R.id.tv_un_burst_light:
                    if (null != liveEntity) {
                        presenter.submitHandResult(liveEntity.getActivityId(), 0);
                    }
                    break;
                default:
                    break;
            }
            resultSubmitted = true;
            btnHoldingHandsResults.setEnabled(false);
            burstLightPopup.dismiss();
        });
        // Back and outside touches cannot close it, but it dismisses itself after 10,000 ms. If
        // nothing was chosen by then, the dismiss callback submits 0.
        new XPopup.Builder(this)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        if (!resultSubmitted && null != liveEntity) {
                            presenter.submitHandResult(liveEntity.getActivityId(), 0);
                            btnHoldingHandsResults.setEnabled(false);
                            resultSubmitted = true;
                        }
                    }
                })
                .asCustom(burstLightPopup)
                .show()
                .delayDismiss(10000L);
    }

    /**
     * 开启进场爱心动画
     */
    private void startHeartAnimation() {
        // Clears LiveInviteQueue on entry and starts a 15,000 ms watchdog. If event 30 has not
        // stopped the watchdog in that time, a toast is shown and the room is left without
        // confirmation. Errors go to onError2.
        flHeart.setVisibility(View.VISIBLE);
        lavHeart.setVisibility(View.VISIBLE);
        lavHeart.playAnimation();
        LiveInviteQueue.getInstance().clear();
        heartDisposable = Observable.timer(15000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    showToast("进入视频相亲屋异常，请稍后重试");
                    confirmOrExit(false);
                }, throwable -> {
                    onError2(throwable);
                });
        addDisposable(heartDisposable);
    }

    /**
     * 关闭进场爱心动画
     */
    private void stopHeartAnimation() {
        // Hides the heart views and disposes the watchdog only if it is still live, so a late
        // event 30 after the timeout does nothing more.
        flHeart.setVisibility(View.GONE);
        lavHeart.setVisibility(View.GONE);
        if (lavHeart.isAnimating()) {
            lavHeart.pauseAnimation();
        }
        if (null != heartDisposable && !heartDisposable.isDisposed()) {
            heartDisposable.dispose();
        }
    }

    /**
     * 显示相亲百科
     */
    private void showEncyclopediaPopup() {
        new XPopup.Builder(this).asCustom(new DatingEncyclopediaPopupView(this)).show();
    }

    /**
     * Placed 20 dp above the anchor. The report screen opens only once the live fragment exists
     * and has activity info.
     */
    private void showMorePopup(View view) {
        new XPopup.Builder(this)
                .offsetY(-DensityUtils.dp2px(this, 20.0F))
                .atView(view)
                .asCustom(new LiveMorePopupView(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != liveFragment) {
                            LiveShowActivityEntity e = liveFragment.getLiveShowActivity();
                            if (null != e) {
                                NewReportActivity.launch(LiveCharActivity.this, NewReportActivity.TYPE_VIDEO_DATING, e.getUserId(), e.getRoomName(), e.getRoomId());
                            }
                        }
                    }
                }))
                .show();
    }

    /**
     * 分享给微信用户
     *
     * @param love
     */
    private void shareToWeChat(int love) {
        // 微信分享
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Without WeChat installed, a notice is shown and nothing is shared or booked.
        if (!api.isWXAppInstalled()) {
            new XPopup.Builder(this).dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.FALSE)
                    .asCustom(new ConfirmPopupView(this)
                            .bindLayout(R.layout.layout_center_no_cancel_popup)
                            .setTitleContent("温馨提示", "暂未安装微信", null)
                            .setConfirmText("知道了")
                            .setListener(() -> {

                            }, () -> {

                            }))
                    .show();
            return;
        }
        if (null == liveEntity) {
            return;
        }
        if (null == roomEntity) {
            return;
        }
        // Per role and side, a flag of 1 with an empty helper slot shares the link for that seat
        // at once, and a flag of 1 with a helper already seated does nothing. Otherwise the
        // payment popup offers the pair. For example, role 2 with love 2 and femaleSecond 0 calls
        // showInvitePayPopup(2, orderNo, 6, 7). Roles other than 1 and 2 do nothing.
        int maleFirst = roomEntity.getHasMaleFrist();
        int maleSecond = roomEntity.getHasMaleSecond();
        int femaleFirst = roomEntity.getHasFemaleFrist();
        int femaleSecond = roomEntity.getHasFemaleSecond();
        LiveShowActivityEntity entity = roomEntity.getLiveShowActivityInfo();
        if (null == entity) {
            return;
        }
        long orderNo = entity.getOrderNo();
        int role = liveEntity.getTokenRole();
        // 男
        if (role == 1) {
            if (love == 1 && maleFirst == 1) {
                if (null != roomEntity.getMaleFristHelpUserInfo()) {
                    return;
                }
                shareSeatLink(4);
                return;
            }
            if (love == 2 && maleSecond == 1) {
                if (null != roomEntity.getMaleSecondHelpUserInfo()) {
                    return;
                }
                shareSeatLink(5);
                return;
            }
            showInvitePayPopup(love, orderNo, 4, 5);
        } else if (role == 2) {
            if (love == 1 && femaleFirst == 1) {
                if (null != roomEntity.getFemaleFristHelpUserInfo()) {
                    return;
                }
                shareSeatLink(6);
                return;
            }
            if (love == 2 && femaleSecond == 1) {
                if (null != roomEntity.getFemaleSecondHelpUserInfo()) {
                    return;
                }
                shareSeatLink(7);
                return;
            }
            showInvitePayPopup(love, orderNo, 6, 7);
        }
    }

    /**
     * 显示付费邀请
     *
     * @param sex
     * @param id
     * @param first
     * @param second
     */
    private void showInvitePayPopup(final int sex, final long id, final int first, final int second) {
        // The first parameter receives the side from shareToWeChat: 1 books first, and any other
        // value books second. For example, (1, id, 4, 5) books seat 4 on confirm. The price shown
        // is the room's seat price passed through PriceFormatter.formatCents.
        if (null == roomEntity) {
            return;
        }
        final double seatPrice = roomEntity.getSeatPrice();
        new XPopup.Builder(this)
                .asCustom(new ConfirmPopupView(this)
                        .bindLayout(R.layout.layout_center_popup)
                        .setTitleContent("邀请助攻人需支付" + PriceFormatter.formatCents(seatPrice) + "拾恋贝", "", null)
                        .setListener(() -> {
                            presenter.bookSeat(id, sex == 1 ? first : second);
                        }, () -> {

                        }))
                .show();
    }

    /**
     * 显示启动亲友团确认弹框
     */
    private void toggleAssistsPopup() {
        // Only asks for confirmation and calls the presenter. assistsRunning and the label change
        // later, in showAssistsStarted or showAssistsStopped, and only when the result is true.
        if (assistsRunning) {
            new XPopup.Builder(this)
                    .asCustom(new ConfirmPopupView(this)
                            .bindLayout(R.layout.layout_center_popup)
                            .setTitleContent("是否结束亲友团助攻？", "", null)
                            .setConfirmText("是")
                            .setCancelText("否")
                            .setListener(() -> {
                                if (null != liveEntity) {
                                    presenter.stopAssists(liveEntity.getActivityId());
                                }
                            }, () -> {

                            }))
                    .show();
        } else {
            new XPopup.Builder(this)
                    .asCustom(new ConfirmPopupView(this)
                            .bindLayout(R.layout.layout_center_popup)
                            .setTitleContent("是否启动亲友团助攻？", "", null)
                            .setConfirmText("是")
                            .setCancelText("否")
                            .setListener(() -> {
                                if (null != liveEntity) {
                                    presenter.startAssists(liveEntity.getActivityId());
                                }
                            }, () -> {
                            }))
                    .show();
        }
    }

    /**
     * 确认进入牵手选择环节
     *
     * @param view
     */
    private void showHoldingHandsResultPopup(View view) {
        // The online check runs before the throttle, so presses while offline only show the toast.
        // ClickGuard then ignores repeats within 5000 ms, and a confirmation opens the choice
        // popup.
        if (!liveReady) {
            showToast("牵手结果只有三方在线才能发送...");
            return;
        }

        if (ClickGuard.isFastClick(view, 5000L)) {
            return;
        }
        new XPopup.Builder(this)
                .asCustom(new ConfirmPopupView(this)
                        .bindLayout(R.layout.layout_center_popup)
                        .setTitleContent("确定进入牵手选择环节吗？", "", null)
                        .setListener(() -> {
                            showBurstLightPopup();
                        }, () -> {

                        }))
                .show();
    }

    /**
     * Without liveEntity nothing happens, not even the empty-text toast. The input is cleared only
     * when showWarningSent reports success.
     */
    private void sendMessage() {
        if (null != liveEntity) {
            Editable text = etMessage.getText();
            if (null != text && !TextUtils.isEmpty(text)) {
                presenter.sendSeatMessage(liveEntity.getActivityId(), text.toString());
                KeyboardUtils.hideKeyboard(this);
            } else {
                showToast("请输入提醒内容...");
            }
        }
    }

    /**
     * 禁播
     */
    private void showBanSuperTubePopup() {
        // On confirmation, asks the presenter to close the room. showRoomClosed reports a
        // successful send.
        new XPopup.Builder(this)
                .asCustom(new ConfirmPopupView(this)
                        .bindLayout(R.layout.layout_center_popup)
                        .setTitleContent("该视频相亲屋涉嫌违规", "确定要封禁该视频相亲屋吗？", null)
                        .setListener(() -> {
                            if (null != liveEntity) {
                                presenter.closeRoom(liveEntity.getActivityId());
                            }
                        }, () -> {

                        }))
                .show();
    }

    /**
     * 重置计时确认
     */
    private void showResetTimerPopup() {
        // On confirmation the start button is enabled only if the three parties are online, and
        // reset is disabled until the next start or pause. The reset runs before sendTimerEvent,
        // so the broadcast carries the count read after the reset, and the stored running flag is
        // cleared.
        new XPopup.Builder(this)
                .asCustom(new ConfirmPopupView(this)
                        .bindLayout(R.layout.layout_center_popup)
                        .setTitleContent("确定重置计时吗？", "", null)
                        .setListener(() -> {
                            if (liveReady) {
                                btnStartAndStopTimer.setEnabled(true);
                            } else {
                                btnStartAndStopTimer.setEnabled(false);
                            }
                            btnResetTimer.setEnabled(false);
                            timerView.reset();
                            btnStartAndStopTimer.setText("开始");
                            timerRunning = false;
                            sendTimerEvent(TYPE_RESET);
                            if (null != liveEntity) {
                                Hawk.put("LIVE_START_TIMER" + liveEntity.getOrderNo(), false);
                            }
                        }, () -> {

                        }))
                .show();
    }

    /**
     * 开始或暂停计时
     */
    private void toggleTimer() {
        // Flips the timer. The pause or resume happens before the broadcast so the event carries
        // the current count, and the stored flag follows the new state. Pausing while offline also
        // disables the start button until event 33 re-enables it. Any toggle makes reset
        // available.
        if (timerRunning) {
            timerView.pause();
            btnStartAndStopTimer.setText("开始");
            sendTimerEvent(TYPE_PAUSE);
            if (!liveReady) {
                btnStartAndStopTimer.setEnabled(false);
            }
            if (null != liveEntity) {
                Hawk.put("LIVE_START_TIMER" + liveEntity.getOrderNo(), false);
            }
        } else {
            timerView.resume();
            btnStartAndStopTimer.setText("暂停");
            sendTimerEvent(TYPE_RESUME);
            if (null != liveEntity) {
                Hawk.put("LIVE_START_TIMER" + liveEntity.getOrderNo(), true);
            }
        }
        btnResetTimer.setEnabled(true);
        timerRunning = !timerRunning;
    }

    /**
     * 显示弹幕
     *
     * @param border
     * @param text
     */
    private void showDanmaku(boolean border, String text) {
        // Type 1 is the type that initDanmaku limits to 8 lines. Nothing is added if the factory
        // returns null or the view was released in onDestroy. border becomes the isLive flag, and
        // the text gets two leading spaces and is timed at the view's current time.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        danmaku.text = "  " + text;
        danmaku.padding = 5;
        danmaku.priority = 0;
        danmaku.isLive = border;
        danmaku.setTime(danmakuView.getCurrentTime());
        danmaku.textSize = DensityUtils.sp2px(this, 12.0F);
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = Color.WHITE;
        danmakuView.addDanmaku(danmaku);
    }

    /**
     * Auto-play is off, so the animation starts only in onFinalImageSet, and only if it is not
     * already running. At that point a danmaku line announces the sender, receiver and item.
     */
    private void showFullScreenGift(final SendGiftEntity entity) {
        sdwFullScreenGift.setVisibility(View.VISIBLE);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(entity.getSourceUrl())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onRelease(String id) {
                        super.onRelease(id);
                    }

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        if (null != animatable) {
                            if (!animatable.isRunning()) {
                                animatable.start();

                                showDanmaku(true, entity.getNikeName() + "给" + entity.getToNikeName() + "送【" + entity.getItemName() + "】");

                                ((AnimatedDrawable2) animatable).setAnimationListener(new AnimationListener() {
                                    @Override
                                    public void onAnimationStart(AnimatedDrawable2 drawable) {
                                        LogUtil.printObject("xxxxxx onAnimationStart");
                                    }

                                    @Override
                                    public void onAnimationStop(AnimatedDrawable2 drawable) {
                                        LogUtil.printObject("xxxxxx onAnimationStop");
                                    }

                                    @Override
                                    public void onAnimationFrame(AnimatedDrawable2 drawable, int i) {
                                        // The last frame index is frameCount - 1. With 30 frames,
                                        // frame 29 satisfies 30 <= 29 + 1, so the gift is stopped
                                        // and hidden and exactly one more gift is requested from
                                        // the queue.
                                        if (drawable.getFrameCount() <= (i + 1)) {
                                            // 手动暂停动画播放
                                            animatable.stop();
                                            sdwFullScreenGift.setVisibility(View.GONE);
                                            // 请求下一个全屏礼物
                                            danmakuSubscription.request(1L);
                                        }
                                    }

                                    @Override
                                    public void onAnimationReset(AnimatedDrawable2 drawable) {
                                        LogUtil.printObject("xxxxxx onAnimationReset");
                                    }

                                    @Override
                                    public void onAnimationRepeat(AnimatedDrawable2 drawable) {
                                        LogUtil.printObject("xxxxxx onAnimationRepeat");
                                    }
                                });
                            }
                        }
                    }
                })
                .setAutoPlayAnimations(false)
                .build();

        sdwFullScreenGift.setController(controller);
    }

    /**
     * handResultShown is shared with playHandLoseAnimation, so only the first of events 35 and 41
     * plays. The flag is set before the null check, so even an empty payload blocks later results.
     */
    private void playHandSuccessAnimation(EventMsgEntity msg) {
        if (handResultShown) {
            LogUtil.printObject("已经收到了一次牵手成功动画");
            return;
        }
        handResultShown = true;
        LiveShowActivityEntity entity = (LiveShowActivityEntity) msg.getData();
        if (null == entity) {
            return;
        }
        LogUtil.printObject("牵手成功：" + entity);

        lottieViewHandSuccess.setVisibility(View.VISIBLE);

        // 头像在后台线程加载完成后再播放动画
        Disposable disposable = Observable.<Map<String, Bitmap>>create(emitter -> {
            HashMap<String, Bitmap> map = new HashMap<>();
            Bitmap bm1 = loadAvatarBitmap(entity.getMaleUserImg(), R.drawable.message_man_def);
            map.put("AAA", bm1);

            Bitmap bm2 = loadAvatarBitmap(entity.getFemaleUserImg(), R.drawable.message_woman_def);
            map.put("BBB", bm2);

            emitter.onNext(map);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers())
                .subscribe(map -> {
                    lottieViewHandSuccess.setImageAssetsFolder("images");
                    lottieViewHandSuccess.setAnimation("success.json");

                    lottieViewHandSuccess.postDelayed(() -> {
                        lottieViewHandSuccess.updateBitmap("image_1", map.get("AAA"));
                        lottieViewHandSuccess.updateBitmap("image_3", map.get("BBB"));
                        lottieViewHandSuccess.playAnimation();
                    }, 500L);

                    lottieViewHandSuccess.addAnimatorListener(new HandSuccessAnimatorListener(this));
                }, throwable -> {
                    LogUtil.info("牵手动画播放失败：" + throwable.getMessage());
                });
        addDisposable(disposable);
    }

    /**
     * Glide's submit().get() blocks until the image is ready, so this must not run on the main
     * thread. An empty URL or a failed load falls back to the placeholder drawable, decoded and
     * scaled to 150 by 150 to match the loaded size.
     */
    private Bitmap loadAvatarBitmap(String imageUrl, @DrawableRes int placeHolder) {
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                return Glide.with(this).asBitmap()
                        .load(MediaUtils.fillThumbnailUrl(imageUrl, 150, 150))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(placeHolder)
                        .error(placeHolder)
                        .override(150, 150)
                        .submit()
                        .get();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
                LogUtil.info("牵手动画获取图片失败：" + e.getMessage());
            }
        }

        return ImageUtils2.scaleBitmap(BitmapFactory.decodeResource(getResources(), placeHolder), 150, 150);
    }

    @SuppressLint("RestrictedApi")
    private void playHandAnimation(String filePath) {
        lottieViewHandSuccess.setAnimation(filePath);
        lottieViewHandSuccess.playAnimation();
        lottieViewHandSuccess.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                lottieViewHandSuccess.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * A PublishProcessor only delivers items emitted after this subscription, so it must run
     * before any gift arrives. The unbounded buffer holds extra gifts, the first request(1) lets
     * one through, and later requests come only from the last frame in showFullScreenGift.
     */
    private void subscribeGiftEvents() {
        fullScreenGiftSubject.onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SendGiftEntity>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(1L);
                        danmakuSubscription = s;
                    }

                    @Override
                    public void onNext(SendGiftEntity sendGiftEntity) {
                        showFullScreenGift(sendGiftEntity);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 处理房间礼物
     *
     * @param msg
     */
    private void onGiftReceived(EventMsgEntity msg) {
        // Gifts whose sender id matches the stored user_info are skipped. The others are mapped
        // into a SendGiftEntity. An isFullScreen value of 0 shows the gift in the side list, 1
        // queues it for full screen, and any other value drops it. Nothing happens when either
        // part of the payload is null.
        RoomGiftEntity roomGiftEntity = (RoomGiftEntity) msg.getData();
        if (null == roomGiftEntity) {
            LogUtil.info("结束礼物 roomGiftEntity is null");
            return;
        }
        GiftInfoVO giftInfoVO = roomGiftEntity.getGiftInfoVO();
        SendRoomGiftVO sendRoomGiftVO = roomGiftEntity.getSendRoomGiftVO();
        if (null != giftInfoVO && null != sendRoomGiftVO) {
            UserEntity user = Hawk.get("user_info");
            if (null != user && user.getUserId() == sendRoomGiftVO.getUserId()) {
                LogUtil.printObject("自己的礼物啊！！！！！！！！！！");
                return;
            }
            SendGiftEntity sendGiftEntity = new SendGiftEntity();
            sendGiftEntity.setTheGiftId(giftInfoVO.getItemId());
            sendGiftEntity.setImgUrl(giftInfoVO.getImgUrl());
            sendGiftEntity.setSourceUrl(giftInfoVO.getSourceUrl());
            sendGiftEntity.setIsFullScreen(giftInfoVO.getIsFullScreen());
            sendGiftEntity.setTheSendGiftSize(sendRoomGiftVO.getNum());

            sendGiftEntity.setTheGiftStay(giftInfoVO.getPlayTime());
            sendGiftEntity.setItemName(giftInfoVO.getItemName());

            sendGiftEntity.setTheUserId(sendRoomGiftVO.getUserId());
            sendGiftEntity.setNikeName(sendRoomGiftVO.getUserName());
            sendGiftEntity.setUserPhoto(sendRoomGiftVO.getUserImg());

            //被赠与人信息
            sendGiftEntity.setToUserId(sendRoomGiftVO.getToUserId());
            sendGiftEntity.setToNikeName(sendRoomGiftVO.getToUserName());
            if (giftInfoVO.getIsFullScreen() == 0) {
                rlGiftContent.showGift(sendGiftEntity);
            } else if (giftInfoVO.getIsFullScreen() == 1) {
                fullScreenGiftSubject.onNext(sendGiftEntity);
            }
        }
    }

    /**
     * Dismissed automatically after 3000 ms.
     */
    private void showHelpApplyTip(String tip) {
        new XPopup.Builder(this)
                .asCustom(new HelpApplyPopupView(this, tip))
                .show()
                .delayDismiss(3000L);
    }

    private ObjectAnimator helpAnimator;

    /**
     * Cancels any earlier pulse so only one animator drives the background. The apply button stays
     * disabled while it runs. It is the same pulse as the tip banner, but with no timeout: it runs
     * until event 57, and initViews starts it on entry when getIsHelp() returns 1.
     */
    private void startHelpAnimation() {
        if (null != helpAnimator) {
            helpAnimator.cancel();
        }
        btnApplyHelp.setEnabled(false);
        flHelp.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofInt(flHelp, "backgroundColor", 0xFFFF774D, 0x4DFF774D);
        anim.setDuration(1000);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.start();
        helpAnimator = anim;
    }

    /**
     * Besides stopping the pulse, it resets the assists label and assistsRunning without a
     * presenter call. Both the property animator and any view Animation are cancelled.
     */
    private void stopHelpAnimation() {
        btnApplyHelp.setEnabled(true);

        if (null != helpAnimator) {
            helpAnimator.cancel();
            helpAnimator = null;
        }
        Animation animation = flHelp.getAnimation();
        if (null != animation) {
            animation.cancel();
        }
        flHelp.setVisibility(View.GONE);

        btnSendAssists.setText("启动亲友团助攻");
        assistsRunning = false;
    }

    /**
     * 有人申请助攻时的提示
     *
     * @param msg
     */
    private void onHelpApply(EventMsgEntity msg) {
        // getApplyGender holds a seat number. Seats 4 and 5 are the pair role 1 uses in
        // showServiceCard, and 6 and 7 the pair role 2 uses. Other values show nothing.
        HelpApplyEventEntity entity = (HelpApplyEventEntity) msg.getData();
        if (null != entity) {
            int seat = entity.getApplyGender();
            switch (seat) {
                case 4:
                case 5:
                    showHelpApplyTip("男方申请助攻");
                    break;
                case 6:
                case 7:
                    showHelpApplyTip("女方申请助攻");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 更新亲友团座位信息
     *
     * @param msg
     */
    private void updateHelpUsers(EventMsgEntity msg) {
        // roomEntity is replaced before the null checks, so the new data is kept even when nothing
        // is drawn. Roles 1 and 2 pass their purchase flags through bindAssistSeat. Roles 4 to 7
        // bind the helpers directly with freeSeat false, and any other role changes no view.
        roomEntity = (OpenRoomEntity) msg.getData();
        if (null == roomEntity || null == liveEntity) {
            return;
        }
        HelpUserEntity maleFirstHelpEntity = roomEntity.getMaleFristHelpUserInfo();
        HelpUserEntity maleSecondHelpEntity = roomEntity.getMaleSecondHelpUserInfo();
        HelpUserEntity femaleFirstHelpEntity = roomEntity.getFemaleFristHelpUserInfo();
        HelpUserEntity femaleSecondHelpEntity = roomEntity.getFemaleSecondHelpUserInfo();
        int role = liveEntity.getTokenRole();
        switch (role) {
            // 男
            case 1:
                int seatA = roomEntity.getHasMaleFrist();
                int seatB = roomEntity.getHasMaleSecond();
                bindAssistSeat(maleFirstHelpEntity, lgvLeftAssists, seatA);
                bindAssistSeat(maleSecondHelpEntity, lgvRightAssists, seatB);
                break;
            // 女
            case 2:
                int hasA = roomEntity.getHasFemaleFrist();
                int hasB = roomEntity.getHasFemaleSecond();
                bindAssistSeat(femaleFirstHelpEntity, lgvLeftAssists, hasA);
                bindAssistSeat(femaleSecondHelpEntity, lgvRightAssists, hasB);
                break;
            case 4:
            case 5:
                bindHelpUser(maleFirstHelpEntity, lgvLeftAssists, false);
                bindHelpUser(maleSecondHelpEntity, lgvRightAssists, false);
                break;
            case 6:
            case 7:
                bindHelpUser(femaleFirstHelpEntity, lgvLeftAssists, false);
                bindHelpUser(femaleSecondHelpEntity, lgvRightAssists, false);
                break;
            default:
                break;
        }
    }

    /**
     * Only a flag of 0 shows the not-bought state. Any other value shows the helper, or an empty
     * slot with freeSeat true.
     */
    private void bindAssistSeat(HelpUserEntity entity, LiveGuestView view, int seat) {
        if (seat == 0) {
            view.setNoBuyHelpUser();
        } else {
            bindHelpUser(entity, view, true);
        }
    }

    /**
     * A null helper shows the empty slot. Otherwise the slot is highlighted with that helper's
     * data.
     */
    private void bindHelpUser(HelpUserEntity entity, LiveGuestView view, boolean freeSeat) {
        if (entity == null) {
            view.setBottomHelpUserNormal(freeSeat);
        } else {
            view.setBottomHelpUserHighlight(entity);
        }
    }

    /**
     * 检测某个权限是否未授予
     *
     * @param permission 权限名称
     * @return true未授予 false已授予
     */
    private boolean isPermissionDenied(String permission) {
        // A RuntimeException from the check counts as denied, so entry is refused rather than
        // attempted.
        int result;
        try {
            result = PermissionChecker.checkSelfPermission(this, permission);
        } catch (RuntimeException e) {
            return true;
        }
        return result != PermissionChecker.PERMISSION_GRANTED;
    }

    /**
     * Roles 100 and 1000 leave at once. Every other role, and a missing entity, gets the
     * confirmation popup.
     */
    private void confirmExit() {
        if (null != liveEntity) {
            if (liveEntity.getTokenRole() == 100 || liveEntity.getTokenRole() == 1000) {
                confirmOrExit(false);
                return;
            }
        }
        confirmOrExit(true);
    }

    @Override
    public void showHandResultRefused() {

    }

    /**
     * Camera and audio are checked again before joining. Devices whose Build.MANUFACTURER is
     * matched here also get a check that the microphone and camera are actually usable. Only then
     * is the live fragment created.
     */
    @Override
    public void showPermissionsGranted() {

        //检测权限：音频视频
        if (isPermissionDenied(Manifest.permission.CAMERA)
                || isPermissionDenied(Manifest.permission.RECORD_AUDIO)) {
            showToast("需要开启相应权限才能进入视频相亲屋");
            confirmOrExit(false);
            return;
        }

        if (Build.MANUFACTURER.toLowerCase().equals("vivo")) {
            if (!(PermissionUtils.checkMicrophoneAvailable(this) && PermissionUtils.checkCameraAvailable())) {
                showToast("需要开启相应权限才能进入视频相亲屋");
                confirmOrExit(false);
                return;
            }
        }

        // liveFragment stays null until this point, and showMorePopup and showApplyHelpDialog
        // check for that. commitAllowingStateLoss avoids an exception if the state was already
        // saved.
        liveFragment = LiveFragment.newInstance(liveEntity);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_live, liveFragment)
                .commitAllowingStateLoss();
    }


    @Override
    public void showExitError(Throwable throwable) {
        LogUtil.info("退出房间，接口请求错误：" + throwable.getMessage());
        finish();
    }

    @Override
    public void showExitFailed() {
        LogUtil.info("退出房间，接口返回非200 code");
        finish();
    }

    /**
     * Seat "4" or "6" marks the left slot as joining and "5" or "7" the right. The number is then
     * parsed for the share link, so a seat value that is not an integer makes parseInt throw. Code
     * 60 is posted afterwards.
     */
    @Override
    public void showSeatOrder(SeatOrderEntity seatOrderEntity) {
        if (null == seatOrderEntity) {
            return;
        }
        String seatNumber = seatOrderEntity.getSeatNumber();
        //设置左侧加入中
        if (TextUtils.equals(seatNumber, "4") || TextUtils.equals(seatNumber, "6")) {
            lgvLeftAssists.setBottomHelpUserNormal(true);
        } else if (TextUtils.equals(seatNumber, "5") || TextUtils.equals(seatNumber, "7")) {
            lgvRightAssists.setBottomHelpUserNormal(true);
        }
        // 得到座位号
        shareSeatLink(Integer.parseInt(seatOrderEntity.getSeatNumber()));
        EventBus.getDefault().post(new EventMsgEntity<>(60));
    }

    @Override
    public void showHandResultSent() {
        showToast("牵手结果发送成功");
    }

    /**
     * The input is cleared only here, after the send has succeeded.
     */
    @Override
    public void showWarningSent() {
        showToast("发送警告成功！");
        etMessage.setText("");
    }

    /**
     * The system back button takes the same path as the toolbar back icon.
     */
    @Override
    public void onBackPressedSupport() {
        confirmExit();
    }

    /**
     * The elapsed time and running flag are restored from Hawk under keys built from the order
     * number, so reopening the same order continues its timer.
     */
    @Override
    protected void initViews() {
        if (null != liveEntity) {
            long time = Hawk.get("LIVE_TIMER" + liveEntity.getOrderNo(), 0L);
            timerRunning = Hawk.get("LIVE_START_TIMER" + liveEntity.getOrderNo(), false);
            timerView.startTimer(liveEntity.getOrderNo(), time);
            timerView.setOnTimerListener(seconds -> {
                // Only role 3 reacts to timer ticks. For example, 2100 seconds (35 min) shows the
                // warning and 2400 (40 min) the final popup. Each popup reference is set once and
                // never cleared, so each shows at most once per screen.
                if (liveEntity.getTokenRole() == 3) {

                    // 累计40分钟时关闭直播间
                    if (seconds >= 40 * 60L) {
                        if (null != timerFinalPopup) {
                            return;
                        }

                        // The warning is closed first so the final popup is not stacked on top of
                        // it. Confirming the final popup is handled by LiveCharCallback.
                        if (null != timerWarningPopup && timerWarningPopup.isShow()) {
                            timerWarningPopup.dismiss();
                        }

                        timerFinalPopup = new XPopup.Builder(this)
                                .dismissOnBackPressed(Boolean.FALSE)
                                .dismissOnTouchOutside(Boolean.FALSE)
                                .asCustom(new ConfirmTimerPopupView(this)
                                        .setLayoutId(R.layout.layout_center_no_cancel_popup)
                                        .setConfirmText("关闭视频相亲")
                                        .setTexts("温馨提示", "累计相亲时长已达40分钟,\n即将关闭当前视频相亲", null)
                                        .setListeners(new LiveCharCallback(this), null))
                                .show();
                    }
                    // 到达35分钟的时候，发出提示弹窗（警告业务）
                    else if (seconds >= 35 * 60L) {
                        if (null != timerWarningPopup) {
                            return;
                        }

                        timerWarningPopup = new XPopup.Builder(this)
                                .dismissOnBackPressed(Boolean.FALSE)
                                .dismissOnTouchOutside(Boolean.FALSE)
                                .asCustom(new ConfirmPopupView(this)
                                        .bindLayout(R.layout.layout_center_no_cancel_popup)
                                        .setTitleContent("温馨提示", "累计相亲时长已达35分钟,\n请主持人合理安排时间", null)
                                        .setConfirmText("知道了"))
                                .show();

                    }
                }
            });
        } else {
            showToast("进入视频相亲屋数据异常");
            LogUtil.info("进入视频相亲屋数据异常:" + liveEntity);
            finish();
        }

        //播放心动动画
        startHeartAnimation();

        // This starts the permission request. The live fragment is added later, in
        // showPermissionsGranted, after the camera and audio checks.
        presenter.requestPermission(new PermissionRequest(this));
        initGiftAdapter();
        subscribeGiftEvents();
        initDanmaku();

        if (null != liveEntity) {
            int role = liveEntity.getTokenRole();
            // Role 3 gets the host controls and timer, has no helper slots, and checks for an
            // existing hand result. Roles 4 to 7 see both helper slots and the apply button. Roles
            // 100 and 1000 get only the super group. Every other role gets the encyclopedia, timer
            // and helper slots.
            switch (role) {
                // 主持人
                case 3:
                    llBottomLiveUser.setVisibility(View.VISIBLE);
                    groupSuper.setVisibility(View.GONE);
                    presenter.checkHandResult(liveEntity.getActivityId());
                    btnBlindEncyclopedia.setVisibility(View.GONE);
                    llHostAction.setVisibility(View.VISIBLE);
                    timerView.setVisibility(View.VISIBLE);


                    lgvLeftAssists.setVisibility(View.GONE);
                    lgvRightAssists.setVisibility(View.GONE);

                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                    llBottomLiveUser.setVisibility(View.VISIBLE);
                    groupSuper.setVisibility(View.GONE);

                    lgvLeftAssists.setVisibility(View.VISIBLE);
                    lgvRightAssists.setVisibility(View.VISIBLE);
                    btnBlindEncyclopedia.setVisibility(View.GONE);
                    timerView.setVisibility(View.GONE);
                    btnApplyHelp.setVisibility(View.VISIBLE);
                    break;
                case 100:
                case 1000:
                    llBottomLiveUser.setVisibility(View.GONE);
                    groupSuper.setVisibility(View.VISIBLE);

                    llHostAction.setVisibility(View.GONE);

                    btnBlindEncyclopedia.setVisibility(View.GONE);
                    break;
                default:
                    llBottomLiveUser.setVisibility(View.VISIBLE);
                    groupSuper.setVisibility(View.GONE);

                    llHostAction.setVisibility(View.GONE);
                    timerView.setVisibility(View.VISIBLE);
                    btnBlindEncyclopedia.setVisibility(View.VISIBLE);
                    lgvLeftAssists.setVisibility(View.VISIBLE);
                    lgvRightAssists.setVisibility(View.VISIBLE);
                    break;
            }

            if (liveEntity.getIsHelp() == 1) {
                startHelpAnimation();
            }
        }
        addMessageWatcher();
        // Registration comes last, so event handlers, which read these views and fields, only
        // start once setup is done.
        EventBus.getDefault().register(this);
    }

    /**
     * Type 1 danmaku are limited to 8 lines, and overlapping is prevented for types 1 and 5. The
     * parser yields an empty set, so only items added through showDanmaku appear, and the view
     * starts itself once prepare completes.
     */
    private void initDanmaku() {
        // 滚动弹幕最大行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>(16);
        maxLinesPair.put(1, 8);

        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>(16);
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);

        danmakuContext = DanmakuContext.create();
        danmakuContext.setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new GradientDanmakuPainter(), danmakuCallback)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);

        if (danmakuView != null) {
            master.flame.danmaku.danmaku.parser.BaseDanmakuParser parser = createDanmakuParser();
            danmakuView.setCallback(new master.flame.danmaku.controller.DrawHandler.Callback() {
                @Override
                public void prepared() {
                    danmakuView.start();
                }

                @Override
                public void drawingFinished() {

                }

                @Override
                public void updateTimer(master.flame.danmaku.danmaku.model.DanmakuTimer timer) {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }
            });
            danmakuView.prepare(parser, danmakuContext);
            danmakuView.enableDanmakuDrawingCache(true);
        }
    }

    private master.flame.danmaku.danmaku.parser.BaseDanmakuParser createDanmakuParser() {
        return new master.flame.danmaku.danmaku.parser.BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new master.flame.danmaku.danmaku.model.android.Danmakus();
            }
        };
    }

    /**
     * Both buttons leave without further confirmation. While paused, no dialog is shown and the
     * room is left at once.
     */
    private void showEndDialog(String title, String tip) {
        if (handleBackIfPaused()) {
            return;
        }
        new XPopup.Builder(this)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(new ConfirmPopupView(this)
                        .bindLayout(R.layout.layout_center_no_cancel_popup)
                        .setTitleContent(title, tip, null)
                        .setListener(() -> {
                            confirmOrExit(false);
                        }, () -> {
                            confirmOrExit(false);
                        }))
                .show();
    }

    /**
     * Must run before initViews, which reads liveEntity. A missing extra leaves it null and the
     * title unchanged.
     */
    @Override
    protected void initToolBar() {
        liveEntity = getIntent().getParcelableExtra(OPEN_LIVE_EXTRA_KEY);
        LogUtil.printObject("进入直播间信息：" + liveEntity);
        if (null != liveEntity) {
            tvTitle.setText(liveEntity.getRoomName());
        }
    }

    /**
     * Returns true after starting an unconfirmed exit, so the caller must stop there.
     */
    private boolean handleBackIfPaused() {
        if (paused) {
            confirmOrExit(false);
            return true;
        }
        return false;
    }

    /**
     * With confirmation, non-host roles are asked whether to leave and role 3 whether to close the
     * room. A null entity also gets the close wording. Confirming calls exitRoom, and cancelling
     * does nothing.
     */
    private void confirmOrExit(boolean confirm) {
        if (confirm) {
            String title;
            if (null != liveEntity && liveEntity.getTokenRole() != 3) {
                title = "您确定退出视频相亲屋吗？";
            } else // 主持人关闭直播间
            {
                title = "您确定关闭视频相亲屋吗？";
            }

            new XPopup.Builder(this)
                    .asCustom(new ConfirmPopupView(this)
                            .bindLayout(R.layout.layout_center_popup)
                            .setTitleContent(title, "", null)
                            .setListener(this::exitRoom, () -> {
                            }))
                    .show();
        } else {
            exitRoom();
        }
    }

    /**
     * With a valid entity, the activity finishes only once the presenter reports back through
     * showExitSuccess, showExitError or showExitFailed. Without one it finishes at once.
     */
    final void exitRoom() {
        if (null != liveEntity) {
            presenter.exitRoom(liveEntity.getActivityId());
        } else {
            LogUtil.info("退出房间时mOpenLiveEntity 对象为null");
            finish();
        }
    }

    /**
     * Uses the same shown flag as the success animation, so the two never both play. The image
     * folder is set before the animation file is loaded.
     */
    private void playHandLoseAnimation() {
        if (handResultShown) {
            LogUtil.printObject("已经收到了一次牵手失败动画");
            return;
        }
        handResultShown = true;
        LogUtil.printObject("牵手失败");
        lottieViewHandSuccess.setVisibility(View.VISIBLE);
        //设置动画加载的图片目录
        lottieViewHandSuccess.setImageAssetsFolder("images");
        playHandAnimation("lose.json");
    }

    /**
     * Any message routed here shows the text and leaves without confirmation.
     */
    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        showToast(message);
        confirmOrExit(false);
    }

    /**
     * Any warning routed here shows the text and leaves without confirmation.
     */
    @Override
    public void onWarning(String message) {
        super.onWarning(message);
        showToast(message);
        confirmOrExit(false);
    }

    /**
     * The reward layout is detached from its parent before destroy. danmakuView is released and
     * set to null, which makes showDanmaku return early from then on. The isRegistered check
     * covers a screen that ended before initViews registered.
     */
    @Override
    protected void onDestroy() {
        timerView.stopTimer();
        if (rlGiftContent != null) {
            rlGiftContent.removeAllViews();
            ViewParent parent = rlGiftContent.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rlGiftContent);
            }
            rlGiftContent.destroy();
        }
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
        if (etMessage != null) {
            etMessage.removeTextChangedListener(messageWatcher);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * paused is set after super.onPause and read by showEndDialog. The danmaku view is paused only
     * once prepared.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (rlGiftContent != null) {
            rlGiftContent.pause();
        }
        // 暂停弹幕
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
        paused = true;
    }

    /**
     * The danmaku view resumes only if it is prepared and was actually paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (rlGiftContent != null) {
            rlGiftContent.resume();
        }
        // 恢复弹幕
        if (danmakuView != null && danmakuView.isPrepared()) {
            if (danmakuView.isPaused()) {
                danmakuView.resume();
            }
        }
        paused = false;
    }

    /**
     * Both helper slots are throttled by ClickGuard before asking the presenter. The left slot
     * passes side 1 and the right passes side 2.
     */
    @OnClick({com.faceunity.R.id.iv_back, R.id.iv_more, R.id.btn_blind_encyclopedia, R.id.fl_super_tube_tip, R.id.fl_super_tube_banned, R.id.tv_send_msg, R.id.btn_holding_hands_results, R.id.btn_reset_timer, R.id.btn_start_and_stop_timer, R.id.btn_apply_help, R.id.btn_send_assists, R.id.lgv_left_assists, R.id.lgv_right_assists})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.faceunity.R.id.iv_back:
                confirmExit();
                break;
            // 牵手结果
            case R.id.btn_holding_hands_results:
                showHoldingHandsResultPopup(view);
                break;
            case R.id.btn_start_and_stop_timer:
                toggleTimer();
                break;
            case R.id.btn_reset_timer:
                showResetTimerPopup();
                break;
            case R.id.btn_blind_encyclopedia:
                showEncyclopediaPopup();
                break;
            case R.id.iv_more:
                showMorePopup(view);
                break;
            // 申请亲友团
            case R.id.btn_apply_help:
                showApplyHelpDialog();
                break;
            case R.id.btn_send_assists:
                toggleAssistsPopup();
                break;
            case R.id.lgv_left_assists:
                if (ClickGuard.isFastClick(view)) {
                    return;
                }
                presenter.selectSeatPosition(1);
                break;
            case R.id.lgv_right_assists:
                if (ClickGuard.isFastClick(view)) {
                    return;
                }
                presenter.selectSeatPosition(2);
                break;
            case R.id.tv_send_msg:
                sendMessage();
                break;
            case R.id.fl_super_tube_tip:
                presenter.openServiceMenu(view);
                break;
            case R.id.fl_super_tube_banned:
                showBanSuperTubePopup();
                break;
            default:
                break;
        }
    }

    /**
     * 申请进入支招环节
     */
    private void showApplyHelpDialog() {
        // Sends the user id of the activity shown in the live fragment together with this user's
        // role. Confirming does nothing until the fragment and its activity info exist.
        new XPopup.Builder(this)
                .asCustom(new ConfirmPopupView(this)
                        .bindLayout(R.layout.layout_center_popup)
                        .setTitleContent("确定申请进入支招环节吗?", "", null)
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setListener(() -> {
                            if (null != liveFragment && null != liveFragment.getLiveShowActivity() && null != liveEntity) {
                                presenter.applyForHelp(liveFragment.getLiveShowActivity().getUserId(), liveEntity.getTokenRole());
                            }
                        }, () -> {

                        }))
                .show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_chat;
    }

    /**
     * The toolbar is padded as the title bar, the navigation bar is hidden, and the layout adjusts
     * for the keyboard.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .keyboardEnable(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
    }

    /**
     * The presenter gets this screen as its view, and its results come back through the callbacks
     * above.
     */
    @Override
    protected LiveCharPresenter createPresenter() {
        return new LiveCharPresenter(this);
    }

}
