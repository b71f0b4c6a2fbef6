/*
 * Live-room info panel: it inflates a layout and binds its name and info texts, a top info row,
 * the ivBurstLight icon, an off-mic button, an off-mic confirmation panel and a whisper row with a
 * Lottie animation. Public setters switch these parts on and off and fill their content, and most
 * visibility changes are paired with a VdsAgent call. setRole stores the role and restyles the
 * off-mic button. onViewClicked forwards clicks to OnLiveInfoViewListener with that stored role,
 * so setRole and the listener should be set before the user can click.
 */
package com.braneria.widgets;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.braneria.modulebase.activity.ImageLoader;

public class LiveInfoView extends FrameLayout {
    //直播间信息View
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.ll_top_info)
    LinearLayout llTopInfo;
    @BindView(R.id.iv_burst_light)
    ImageView ivBurstLight;
    //下麦
    @BindView(R.id.btn_off_mic)
    Button btnOffMic;
    @BindView(R.id.ll_off_mic)
    LinearLayout llOffMic;
    //微光
    @BindView(R.id.ll_whisper)
    LinearLayout llWhisper;
    @BindView(R.id.tv_whisper)
    TextView tvWhisper;
    //下麦
    @BindView(R.id.iv_off_mic_img)
    ImageView ivOffMicImg;
    @BindView(R.id.tv_off_mic_nike_name)
    TextView tvOffMicNikeName;
    @BindView(R.id.tv_off_mic_tip)
    TextView tvOffMicTip;
    //微光动画
    @BindView(R.id.lav_whisper_animation)
    LottieAnimationView lavWhisperAnimation;

    /**
     * Holds the last value passed to setRole, 0 until then; every click callback forwards it.
     */
    private int role;//角色类型
    /**
     * Public and unchecked; while it is null the click handlers skip all callbacks.
     */
    public OnLiveInfoViewListener listener;//事件回调

    public LiveInfoView(@NonNull Context context) {
        this(context, null);
    }

    public LiveInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The four-argument FrameLayout constructor needs API 21 (LOLLIPOP), hence the annotation; it
     * inflates the same way as the others.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's children here, so ButterKnife can bind
        // against root.
        View root = inflate(context, R.layout.layout_live_info, this);
        ButterKnife.bind(this, root);
    }

//----------------------------------对外接口-----------------------------------

    /**
     * 设置顶部信息显示状态
     * @param state 为true时隐藏顶部信息
     */
    public void setTopInfoState(boolean state){
        // Always hides the info line and the off-mic button and shows the name, whatever state is;
        // only llTopInfo depends on state.
        tvInfo.setVisibility(GONE);
        // Each visibility change is mirrored to VdsAgent with the same view and value, so keep
        // these pairs together when editing.
        VdsAgent.onSetViewVisibility(tvInfo, GONE);
        tvName.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(tvName, VISIBLE);
        btnOffMic.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(btnOffMic, GONE);
        if(state){
            llTopInfo.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(llTopInfo, GONE);
        }else{
            llTopInfo.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(llTopInfo, VISIBLE);
        }
    }

    /**
     * 设置信息View显示状态
     *
     */
    public void showInfoAndMicButton(boolean hide, boolean showMic) {
        // Name and info are always shown. When hide is true, llTopInfo is hidden and the off-mic
        // button shown regardless of showMic. When hide is false, llTopInfo is shown and showMic
        // decides the button. Example: (false, false) shows llTopInfo and hides the button.
        tvName.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(tvName, VISIBLE);
        tvInfo.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvInfo, View.VISIBLE);
        if (hide) {
            llTopInfo.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(llTopInfo, GONE);
            btnOffMic.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(btnOffMic, VISIBLE);
        } else {
            llTopInfo.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(llTopInfo, VISIBLE);
            if (showMic) {
                btnOffMic.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(btnOffMic, VISIBLE);
            } else {
                btnOffMic.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(btnOffMic, GONE);
            }
        }
    }
    /**
     * 设置信息View显示状态Alt
     *
     * @param showMic 是否显示下麦按钮
     */
    public void showInfoAndMicButtonAlt(boolean hide, boolean showMic) {
        // Runs the same steps as showInfoAndMicButton, so both give identical results for the same
        // arguments.
        tvName.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(tvName, VISIBLE);
        tvInfo.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvInfo, View.VISIBLE);
        if (hide) {
            llTopInfo.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(llTopInfo, GONE);
            btnOffMic.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(btnOffMic, VISIBLE);
        } else {
            llTopInfo.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(llTopInfo, VISIBLE);
            if (showMic) {
                btnOffMic.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(btnOffMic, VISIBLE);
            } else {
                btnOffMic.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(btnOffMic, GONE);
            }
        }
    }

    /**
     * 显示光灯亮
     */
    public void showBurstLightOn() {
        // Sets the lit icon and makes the light visible; showBurstLightOff swaps only the
        // drawable, and nothing in this class hides ivBurstLight again.
        ivBurstLight.setImageResource(R.drawable.ic_burst_light_small);
        ivBurstLight.setVisibility(VISIBLE);
    }

    /**
     * 显示下麦用户
     */
    public void showOffMicUser(String nikeName, String userImg, String tip){
        // Opens the off-mic confirmation panel, which stays up until the ok or cancel button calls
        // hideOffMic.
        llOffMic.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(llOffMic, VISIBLE);
        tvOffMicNikeName.setText(nikeName);
        // The avatar is loaded through ImageLoader as a circular image from userImg.
        ImageLoader.getInstance().loadCircleImage(getContext(), userImg, ivOffMicImg);
        tvOffMicTip.setText(tip);
    }

    /**
     * 显示光灯暗
     */
    public void showBurstLightOff() {
        ivBurstLight.setImageResource(R.drawable.ic_un_burst_light_small);
        ivBurstLight.setVisibility(VISIBLE);
    }

    public void setOnLiveInfoViewListener(OnLiveInfoViewListener listener) {
        this.listener = listener;
    }

    /**
     * 显示微光
     * @param text 微光内容
     */
    public void showWhisper(String text) {
        tvWhisper.setText(text);
        // Uses a raw resource animation, looped with an INFINITE repeat count until hideWhisper or
        // hideWhisperAndStop cancels it.
        lavWhisperAnimation.setAnimation(R.raw.huatong);
        lavWhisperAnimation.setRepeatCount(LottieDrawable.INFINITE);
        lavWhisperAnimation.playAnimation();
        llWhisper.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(llWhisper, VISIBLE);
    }
    public void showWhisperAnimation(String text) {
        tvWhisper.setText(text);
        // Loads the animation from assets instead of a raw resource and points Lottie at the
        // images folder for the images the animation refers to.
        lavWhisperAnimation.setImageAssetsFolder("images");
        lavWhisperAnimation.setAnimation("laba.json");
        lavWhisperAnimation.setRepeatCount(LottieDrawable.INFINITE);
        lavWhisperAnimation.playAnimation();
        llWhisper.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(llWhisper, VISIBLE);
    }

    /**
     * 隐藏微光
     */
    public void hideWhisper() {
        llWhisper.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(llWhisper, GONE);
        // The looped animation is cancelled only if it is running; the panel is hidden either way.
        if(lavWhisperAnimation.isAnimating()){
            lavWhisperAnimation.cancelAnimation();
        }
    }
    /**
     * 隐藏微光动画
     */
    public void hideWhisperAndStop() {
        // Same steps as hideWhisper.
        llWhisper.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(llWhisper, GONE);
        if(lavWhisperAnimation.isAnimating()){
            lavWhisperAnimation.cancelAnimation();
        }
    }

    /**
     * Closes the off-mic confirmation panel opened by showOffMicUser; it is called on both ok and
     * cancel.
     */
    private void hideOffMic(){
        llOffMic.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(llOffMic, GONE);
    }

    /**
     * 设置用户信息，一般包括   几岁，工作，区域等
     *
     * @param info 用户信息
     */
    public void setUserInfo(String info) {
        tvInfo.setText(info);
    }

    /**
     * 设置昵称
     *
     * @param userNikName 昵称
     */
    public void setUserNikeName(String userNikName) {
        tvName.setText(userNikName);
    }

    /**
     * 设置角色
     * @param role 角色类型
     */
    public void setRole(int role) {
        this.role = role;
        // Role 1 and role 2 each pick a background for the off-mic button; any other value is
        // still stored but leaves the background as it was.
        switch (role) {
            case 1:
                btnOffMic.setBackgroundResource(R.drawable.shape_bg_down_mic_man);
                break;
            case 2:
                btnOffMic.setBackgroundResource(R.drawable.shape_bg_down_mic_woman);
                break;
            default:
                break;
        }
    }


    /**
     * A single ButterKnife click handler for six views, dispatched by id; each callback branch
     * passes the current role and does nothing when no listener is set.
     */
    @OnClick({R.id.btn_off_mic, R.id.ll_user_info, R.id.iv_gift_box,R.id.iv_rose
    , R.id.btn_off_mic_ok, R.id.btn_off_mic_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_off_mic:
                // 下麦
                if (listener != null) {
                    listener.onOffMicClick(role);
                }
                break;
            case R.id.ll_user_info:
                if (listener != null) {
                    listener.onUserInfoClick(role);
                }
                break;
            case R.id.iv_gift_box:
                if (listener != null) {
                    listener.onGiftBoxClick(role);
                }
                break;
            case R.id.iv_rose:
                if (listener != null) {
                    listener.onRoseClick(role);
                }
                break;
            // Confirm closes the panel before notifying the listener; cancel only closes it, with
            // no callback.
            case R.id.btn_off_mic_ok:
                // 确认下麦
                hideOffMic();
                if (listener != null) {
                    listener.onOffMicConfirm(role);
                }
                break;
            case R.id.btn_off_mic_cancel:
                // 取消下麦
                hideOffMic();
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks raised by onViewClicked; each receives the role last set with setRole.
     */
    public interface OnLiveInfoViewListener {
        /**
         * 点击下麦的回调
         *
         * @param role 角色类型
         */
        void onOffMicClick(int role);
        /**
         * 确定下麦
         * @param role 角色类型
         */
        void onOffMicConfirm(int role);

        /**
         * 用户信息被点击的回调
         *
         * @param role 角色类型
         */
        void onUserInfoClick(int role);

        /**
         * 礼物被点击的回调
         *
         * @param role 角色类型
         */
        void onGiftBoxClick(int role);
        /**
         * 玫瑰花被点击的回调
         *
         * @param role 角色类型
         */
        void onRoseClick(int role);
    }
}
