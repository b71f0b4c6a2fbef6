/*
 * Plays one video, chosen by the kid extra, with like, share and gift actions and a queue of
 * full-screen gift animations. onStart picks a free flag from login state and user role, sometimes
 * after a merchant status query, and asks PlayerPagePresenter for the video detail. The presenter
 * then calls showPlayerVideo and showVideoInfo, which fill in the counters and start the player at
 * the saved position. Gifts arrive on the EventBus: full-screen ones go through giftSubject, which
 * shows one at a time, and the rest go to the RewardLayout. The play position is stored through
 * the presenter on back, at playback end and in onDestroy.
 */
package com.braneria.ui.player.playerpage;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.listener.PayStateListener;
import com.braneria.model.entity.live.SendGiftEntity;
import com.braneria.model.entity.player.PlayerNumEntity;
import com.braneria.model.entity.player.PlayerVedioEntity;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.util.LoginNavigator;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.ClickThrottle;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.presenter.CheckUserPresenter;
import com.braneria.ui.player.playerpay.PlayerPayActivity;
import com.braneria.utils.UserErrorPopupUtils;
import com.braneria.utils.UserSessionUtils;
import com.braneria.widgets.gift.RewardLayout;
import com.netease.nim.uikit.common.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.processors.PublishProcessor;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.pp.va.videoview.CustomGSYVideoPlayer;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import ydk.core.utils.NotchUtils;

/**
 * Uses PlayerPagePresenter as its presenter and acts as the presenter's View2, the player's share
 * click listener and a PayStateListener.
 */
@Route(path = "/app/activity/PlayerPageNewActivity")
public class PlayerPageNewActivity extends BaseActivity<PlayerPagePresenter> implements PlayerPageContract.View2, View.OnClickListener, PayStateListener {

    @BindView(R.id.video_player)
    CustomGSYVideoPlayer video_player;
    @BindView(R.id.back)
    ImageView ivBack;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.good)
    TextView good;
    @BindView(R.id.like)
    TextView like;
    @BindView(R.id.gift)
    TextView gift;
    @BindView(R.id.rl_gift_content)
    RewardLayout rlGiftContent;
    @BindView(R.id.sdw_full_screen_gift)
    SimpleDraweeView sdwFullScreenGift;

    /**
     * -1 when the intent has no merchantId extra; it is passed to the pay screen and to the
     * merchant status query.
     */
    private long merchantId;
    private String merchantName;
    /**
     * Id of the video, or -1 when the extra is missing, in which case requestVideoDetail returns
     * without loading anything.
     */
    private long kid;
    /**
     * Kept from onSubscribe so that each finished or failed gift display can pull the next queued
     * gift with request(1).
     */
    private Subscription giftSubscription;
    /***
     * 接收礼物
     */
    public final PublishProcessor<SendGiftEntity> giftSubject = PublishProcessor.create();
    /**
     * Stays -1 until onStart sets -2 for a guest or checkUserRole copies the server value; roles
     * requested with 999 leave it at -1. It picks the seek key and what happens at playback end: 0
     * shows the pay popup and -2 the login tip.
     */
    private int freeFlag = -1;
    private Vibrator vibrator;

    /**
     * Subscribed once, from initData. onBackpressureBuffer holds gifts that are posted faster than
     * they are shown, and because one item is requested at a time, each gift waits for the one
     * before it to ask for the next.
     */
    private void subscribeGifts() {
        giftSubject.onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SendGiftEntity>() {

            @Override
            public void onSubscribe(Subscription s) {
                // Only the first gift is requested here; every later one comes from a request(1)
                // in showFullScreenGift's listener.
                s.request(1);//设置并发
                giftSubscription = s;
            }

            @Override
            public void onNext(SendGiftEntity giftEntity) {
                showFullScreenGift(giftEntity);
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void initGiftAdapter() {
        com.braneria.ui.live.adapter.GiftRewardItem adapter = new com.braneria.ui.live.adapter.GiftRewardItem(this);
        rlGiftContent.setGiftAdapter(adapter);
    }

    /**
     * Loads the gift's source URL into the full-screen view with autoplay off, so the listener
     * starts the animation itself and can watch its frames. Each branch that hides the view also
     * requests the next gift.
     */
    private void showFullScreenGift(SendGiftEntity giftEntity) {
        sdwFullScreenGift.setVisibility(View.VISIBLE);
        AbstractDraweeController animationController = Fresco.newDraweeControllerBuilder()
                .setUri(giftEntity.getSourceUrl())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onRelease(String id) {
                        super.onRelease(id);
                    }

                    // A gift image that fails to load is passed over, so the next gift is shown.
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        super.onFailure(id, throwable);
                        sdwFullScreenGift.setVisibility(View.GONE);
                        giftSubscription.request(1);
                    }

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        if (animatable != null && !animatable.isRunning()) {
                            animatable.start();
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
                                public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
                                    // frameNumber starts at 0, so the last frame is frameCount -
                                    // 1. With 30 frames the check passes at frame 29, because 30
                                    // <= 30.
                                    if (drawable.getFrameCount() <= frameNumber + 1) {
                                        animatable.stop();
                                        sdwFullScreenGift.setVisibility(View.GONE);
                                        //显示下个礼物
                                        giftSubscription.request(1);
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
                        } else if (animatable == null) {
                            // A still image has no last frame to wait for, so the next gift is
                            // asked for at once.
                            sdwFullScreenGift.setVisibility(View.GONE);
                            giftSubscription.request(1);
                        }
                    }
                })
                .setAutoPlayAnimations(false)
                .build();
        sdwFullScreenGift.setController(animationController);
    }

    /**
     * A boxed Long is taken so that a null merchantId can be caught and shown as a toast instead
     * of opening the page.
     */
    public static void start(Context context, long kid, Long merchantId, String merchantName) {
        //如果merchantId为null不允许跳转
        if (merchantId == null) {
            ToastHelper.showToast(context, "视频相亲屋id为空,当前数据错误");
            return;
        }
        RouterNavigator.openPlayerPage(context, kid, merchantId, merchantName);
    }

    /**
     * actionType 1 pauses playback and 2 starts it again with a delay; any other value, or a
     * missing player, is ignored.
     */
    @Override
    public void onPayStateChanged(int actionType) {
        if (actionType == 1) {
            if (video_player != null) {
                video_player.onVideoPause();
            }
        } else if (actionType == 2) {
            if (video_player != null) {
                video_player.clickStartIconDelayed();
            }
        }
    }

    /**
     * Hides both system bars and lets content draw under them; onAttachedToWindow shifts the back
     * button on notched screens.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColor(R.color.colorPrimary)
                .hideBar(BarHide.FLAG_HIDE_BAR) //隐藏状态栏和导航栏
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init();
    }

    /**
     * A successful like request flips the like view's selected state instead of setting it from
     * the server, then redraws its icon and count.
     */
    @Override
    public void onLikeResult(Boolean success) {
        if (success) {
            good.setSelected(!good.isSelected());
            updateLikeView(good);
        }
    }

    /**
     * The gift queue is subscribed before EventBus registration, so a gift event delivered on
     * registering already finds giftSubject consumed.
     */
    @Override
    protected void initData() {
        video_player.setOnClickShareListener(this);
        initGiftAdapter();
        subscribeGifts();
        EventBus.getDefault().register(this);
    }

    /**
     * Reads the intent extras that onStart and the click handlers depend on; kid and merchantId
     * default to -1 when absent.
     */
    @Override
    protected void initToolBar() {
        kid = getIntent().getLongExtra("kid", -1L);
        merchantId = getIntent().getLongExtra("merchantId", -1L);
        merchantName = getIntent().getStringExtra("merchantName");
    }

    /**
     * Called by the presenter with the URL it chose. It logs a watch event, prepares the player
     * and seeks to the position stored for this kid and freeFlag, or 0 when no detail is held.
     */
    @Override
    public void showVideoInfo(String url, String title) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("$ID", kid);
            GrowingTracker.trackEventWithData("watchVideo", jo);
        } catch (JSONException e) {
            // do nothing
        }
        LogUtil.printObject("=========================video url" + url + "===========================");
        video_player.setUp(url, true, title);
        video_player.setSeekOnStart(presenter.getSeekPosition(kid, freeFlag));
        video_player.clickStartIconDelayed();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The back button's left margin becomes the second value of getNotchRect plus 8, so a
        // value of 80 gives a margin of 88.
        if (NotchUtils.hasNotch(this)) {
            int top = NotchUtils.getNotchRect(this)[1];
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivBack.getLayoutParams();
            params1.setMargins(top + 8, 0, 0, 0);
        }
    }

    /**
     * Takes clicks from the bound root view and from the player's share listener, and also a null
     * view. With null it logs completion, shows the pay-or-leave popup for freeFlag 0 or the login
     * tip for -2, and resets the stored position to 0 in every case.
     */
    @Override
    @OnClick
    public void onClick(View view) {
        // 无点击视图时按播放结束处理
        if (view == null) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("$ID", kid);
                GrowingTracker.trackEventWithData("videoComplete", jo);
            } catch (JSONException e) {
                // do nothing
            }
            if (freeFlag == 0) {
                try {
                    JSONObject jo1 = new JSONObject();
                    jo1.put("$ID", kid);
                    GrowingTracker.trackEventWithData("memberClick", jo1);
                } catch (JSONException e) {
                    // do nothing
                }
                // Choosing to pay opens PlayerPayActivity for this merchant and video; declining
                // closes the page.
                UserErrorPopupUtils.showUserErrorPopupDefault(R.layout.layout_no_more_play, (code, isGoToPay) -> {
                    if (isGoToPay) {
                        PlayerPayActivity.start(PlayerPageNewActivity.this, merchantId, merchantName, kid);
                    } else {
                        finish();
                    }
                });
            } else if (freeFlag == -2) {
                showLoginTip();
            }
            presenter.saveCurrentTime(0, kid, freeFlag);
            return;
        }
        // A click on the same view within 500 ms of the last one is dropped.
        if (!ClickThrottle.isNotFastClickWithin(view, 500L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                // The position is stored before leaving, and leaving happens 500 ms later, when a
                // Timer task hands it to the main thread.
                presenter.saveCurrentTime(video_player.getCurrentPositionWhenPlaying(), kid, freeFlag);
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(PlayerPageNewActivity.this::onBackPressedSupport);
                    }
                }, 500);
                break;
            // A guest is sent to login instead of seeing the gift box.
            case R.id.gift:
                if (!LoginNavigator.isLoggedIn()) {
                    LoginNavigator.navigateToLogin(PlayerPageNewActivity.this);
                    return;
                }
                presenter.showGiftBox(PlayerPageNewActivity.this);
                break;
            case R.id.good:
                if (!LoginNavigator.isLoggedIn()) {
                    LoginNavigator.navigateToLogin(PlayerPageNewActivity.this);
                    return;
                }
                presenter.requestLike(kid);
                break;
            // The view bound as like opens the share popup, and its text shows the share count set
            // in showPlayerVideo.
            case R.id.like:
                presenter.share(this, kid);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used only to vibrate on incoming gift events and cancelled in onDestroy.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    /**
     * The position is read and saved before the player is released, because release would lose it.
     * The gift layout is detached and released before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("$ID", kid);
            GrowingTracker.trackEventWithData("videoBounce", jo);
        } catch (JSONException e) {
            // do nothing
        }
        if (rlGiftContent != null) {
            rlGiftContent.removeAllViews();
            ViewParent viewParent = rlGiftContent.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(rlGiftContent);
            }
            rlGiftContent.release();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (video_player != null) {
            presenter.saveCurrentTime(video_player.getCurrentPositionWhenPlaying(), kid, freeFlag);
            video_player.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Code 38 carries a SendGiftEntity: the phone vibrates for 200 ms, a gift with isFullScreen 1
     * joins the full-screen queue and any other goes to the reward layout, and either way the gift
     * is sent to the server. Code 39 asks for the pay popup, which opens only over a showing gift
     * box.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusPlayerPageA(EventMsgEntity eventEntity) {
        if (eventEntity == null) {
            return;
        }
        switch (eventEntity.getCode()) {
            case 38:
                SendGiftEntity entity = (SendGiftEntity) eventEntity.getData();
                if (entity != null) {
                    if (vibrator != null) {
                        vibrator.vibrate(200);
                    }
                    if (entity.getIsFullScreen() == 1) {
                        giftSubject.onNext(entity);
                    } else {
                        rlGiftContent.addGift(entity);
                    }
                    presenter.sendGift(entity);
                }
                break;
            case 39:
                presenter.showGoPayPopup(PlayerPageNewActivity.this);
                break;
            default:
                break;
        }

    }

    /**
     * Being sticky, an event posted before registration is still delivered when initData
     * registers. Code 50 reloads the detail with 999, and every non-null event is removed so it is
     * not delivered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventBusStickyPlayerPageA(EventMsgEntity mEventEntity) {
        if (mEventEntity == null) {
            return;
        }
        switch (mEventEntity.getCode()) {
            case 50:
                presenter.requestVideoDetail(kid, 999);
                break;
        }
        EventBus.getDefault().removeStickyEvent(mEventEntity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player pause sits inside the gift layout null check, so it is skipped when that view
        // is gone.
        if (rlGiftContent != null) {
            rlGiftContent.pause();
            //返回上一个页面时暂停播放
            video_player.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (rlGiftContent != null) {
            rlGiftContent.resume();
        }
    }

    // 角色为100或1000时直接请求视频，其余登录用户先查询免费状态，未登录按-2请求
    @Override
    protected void onStart() {
        // Because this runs on every start, coming back to the page reloads the detail and sets up
        // the player again.
        super.onStart();
        int role = UserSessionUtils.getCurrentUser().getUserRole();
        if (LoginNavigator.isLoggedIn()) {
            if (role == 100 || role == 1000) {
                presenter.requestVideoDetail(kid, 999);
            } else {
                checkUserRole();
            }
        } else  {
            freeFlag = -2;
            presenter.requestVideoDetail(kid, -2);
        }
    }

    @Override
    public void showPlayerVideo(PlayerVedioEntity entity) {
        if (entity != null) {
            num.setText(String.format(getString(R.string.player_ppage_num), entity.getViewQuantity()));
            good.setText(String.valueOf(entity.getLikeNum()));
            // The server's like count is kept as the tag so that updateLikeView can work out the
            // shown count from it.
            good.setTag(String.valueOf(entity.getLikeNum()));
            like.setText(String.valueOf(entity.getShareNum()));
            good.setSelected(entity.isLikeFlag());
            updateLikeView(good);
        }
    }

    @Override
    public void hideLoading8() {

    }

    @Override
    protected PlayerPagePresenter createPresenter() {
        return new PlayerPagePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_player_page_new;
    }

    /**
     * The shown count is rebuilt from the tag and compared with the server's like flag. If the
     * server says liked, selected shows the tag and unselected shows tag - 1; if not, selected
     * shows tag + 1 and unselected shows the tag. With tag 10 and the server saying not liked, a
     * like shows 11. The tag must parse as an int, so showPlayerVideo has to run first.
     */
    public void updateLikeView(TextView view) {
        Drawable drawable;
        if (view.isSelected()) {
            drawable = getResources().getDrawable(R.mipmap.img_heart_select);
            good.setText(String.valueOf(Integer.parseInt(good.getTag().toString()) + 1));
        } else {
            drawable = getResources().getDrawable(R.mipmap.img_heart);
        }
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        if (presenter.getVideoEntity().isLikeFlag()) {
            if (view.isSelected()) {
                good.setText(String.valueOf(Integer.parseInt(good.getTag().toString())));
            } else {
                good.setText(String.valueOf(Integer.parseInt(good.getTag().toString()) - 1));
            }
        } else {
            if (!view.isSelected()) {
                good.setText(String.valueOf(Integer.parseInt(good.getTag().toString())));
            } else {
                good.setText(String.valueOf(Integer.parseInt(good.getTag().toString()) + 1));
            }
        }
    }

    /**
     * Going to login keeps the page open; closing the popup finishes it.
     */
    @Override
    public void showLoginTip() {
        UserErrorPopupUtils.showUserErrorPopup(R.layout.layout_no_login_tip, false, (closeCode, isGoToLogin) -> {
            if (isGoToLogin)
                LoginNavigator.navigateToLogin(PlayerPageNewActivity.this);
            else
                finish();
        });
    }

    /**
     * Asks the server for this video's merchant status, keeps the returned free value in freeFlag
     * and requests the detail with it. On error nothing is loaded.
     */
    public void checkUserRole() {
        new CheckUserPresenter(new CheckUserPresenter.ResultCallback<PlayerNumEntity>() {
            @Override
            public void onSuccess(PlayerNumEntity value) {
                freeFlag = value.getFree();
                presenter.requestVideoDetail(kid, freeFlag);
            }

            @Override
            public void onError(ResponseEntity error) {
            }
        }).queryMerchantStatus(kid, merchantId);
    }

}
