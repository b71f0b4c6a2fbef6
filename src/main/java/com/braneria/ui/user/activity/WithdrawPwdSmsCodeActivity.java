/*
 * Drives the SMS step before the withdrawal password is changed. It shows a 60-second resend
 * countdown and displays the phone number of the user stored under user_info in Hawk. When the
 * code box reports complete, it opens WithdrawPwdActivity in modify mode with that code. A tap on
 * the enabled resend tip calls requestSmsCode. When onVerifyRequired is called, it either starts a
 * Geetest captcha for the value 4 or restarts the countdown. The captcha runs through geetestUtils
 * and geetestConfig, which onCreate and startGeetest must have built before onGeetestInfo,
 * onGeetestFailed or onVerifySuccess use them.
 */
package com.braneria.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.google.gson.Gson;
import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.contract2.CaptchaContract;
import com.braneria.model.entity.geetest.GeetestCheckModel;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.KeyboardUtils;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.presenter.user.WithdrawPwdPresenter;
import com.lwjfork.code.CodeEditText;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawPwdSmsCodeActivity extends BaseActivity<WithdrawPwdPresenter> implements CaptchaContract.CaptchaView {
    @BindView(R.id.et_code)
    CodeEditText etCode;
    @BindView(com.faceunity.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_sms_code_tips)
    TextView tvSmsCodeTips;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Created in onCreate and released in onDestroy. geetestConfig is rebuilt on each startGeetest
     * call.
     */
    private GT3GeetestUtils geetestUtils;
    private GT3ConfigBean geetestConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_pwd_sms_code;
    }

    @Override
    protected void initToolBar() {

    }

    private void init() {
        geetestUtils = new GT3GeetestUtils(this);
    }

    /**
     * Disables and greys the resend tip, then counts down. intervalRange emits 0 to 59 one second
     * apart, starting at once, so the tip reads 60 first and 1 last; for example, tick 59 gives 60
     * - 59 = 1. Completion then restores the tip.
     */
    private void startCountdown() {
        tvTips.setTextColor(getResources().getColor(R.color.colorMinor));
        tvTips.setEnabled(false);
        addDisposable(Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                tvTips.setText((60 - aLong) + "后重新发送");
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                // The tip is enabled again only on completion, so resend taps are blocked for the
                // whole countdown.
                tvTips.setEnabled(true);
                tvTips.setTextColor(getResources().getColor(R.color.themeColor));
                tvTips.setText("重新发送短信验证码");
            }
        }).subscribe());
    }

    private void startGeetest() {
        geetestConfig = new GT3ConfigBean();

        //设置验证模式
        geetestConfig.setPattern(1);
        //设置点击灰色区域是否消失
        geetestConfig.setCanceledOnTouchOutside(false);
        //设置语言
        geetestConfig.setLang(null);
        //设置加载超时时间
        geetestConfig.setTimeout(10000);
        //设置webview请求超时
        geetestConfig.setWebviewTimeout(10000);

        //设置回调监听
        geetestConfig.setListener(new GT3Listener() {

            /**
             * 第一步的回调
             */
            @Override
            public void onApi1Result(String result) {
                LogUtil.printObject("GT3BaseListener-->onApi1Result-->" + result);
            }

            @Override
            public void onApi2Result(String result) {
                LogUtil.printObject("GT3BaseListener-->onApi2Result-->" + result);
            }

            /**
             * 按钮的点击回调
             */
            @Override
            public void onButtonClick() {
                // Tapping the captcha button asks the presenter for first-step data, keyed by the
                // stored phone number. onGeetestInfo is the counterpart that hands first-step JSON
                // to the SDK.
                UserEntity userEntity = Hawk.get("user_info");
                Map<String, Object> map = new HashMap<>();
                map.put("verifyKey", userEntity.getUserPhone());
                presenter.requestGeetestInfo(map);
            }

            /**
             * 用户关闭验证码回调
             */
            @Override
            public void onClosed(int i) {
                LogUtil.printObject("GT3BaseListener-->onClosed-->" + i);
            }

            @Override
            public void onDialogReady(String result) {
                LogUtil.info("GT3BaseListener-->onDialogReady-->" + result);
            }

            @Override
            public void onDialogResult(String result) {
                LogUtil.info("GT3BaseListener-->onDialogResult-->" + result);
                // An empty result is ignored. Otherwise the SDK's JSON is parsed into
                // GeetestCheckModel, tagged with the stored phone as its verify key, and sent to
                // the presenter for checking.
                if(!TextUtils.isEmpty(result)){
                    LogUtil.printObject("onDialogResult--->" + result);
                    GeetestCheckModel gtResult = new Gson().fromJson(result, GeetestCheckModel.class);
                    gtResult.setVerifyKey(((UserEntity) Hawk.get("user_info")).getUserPhone());
                    presenter.verifyGeetest(gtResult);
                }
            }

            /**
             * 验证失败
             */
            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                LogUtil.printObject("GT3BaseListener-->onFailed-->" + gt3ErrorBean.toString());
            }

            @Override
            public void onStatistics(String result) {
                LogUtil.printObject("GT3BaseListener-->onStatistics-->" + result);
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.printObject("GT3BaseListener-->onSuccess-->" + result);
            }
        });

        geetestUtils.init(geetestConfig);
        geetestUtils.startCustomFlow();
    }

    private void requestSmsCode() {
        // Called both from the resend tip and after a passed captcha. It rebuilds the map each
        // time from the phone stored under user_info, with serviceCode 5 and verifyType 0.
        UserEntity userEntity = Hawk.get("user_info");
        Map<String, Object> map = new HashMap<>();
        map.put("serviceCode", 5);
        map.put("verifyKey", userEntity.getUserPhone());
        map.put("verifyType", 0);
        presenter.sendCaptcha(map);
    }


    @Override
    protected WithdrawPwdPresenter createPresenter() {
        return new WithdrawPwdPresenter(this);
    }

    @Override
    public void onGeetestFailed() {
        geetestUtils.showFailedDialog();

    }

    @Override
    public void onGeetestInfo(String message) {
        // The message must be a JSON object, and it becomes the config's first-step JSON before
        // getGeetest continues the captcha. A parse error is only printed, and getGeetest is not
        // called.
        try {
            JSONObject jsonObject = new JSONObject(message);
            LogUtil.printObject("preProcessSuccess--->" + message);
            geetestConfig.setApi1Json(jsonObject);
            geetestUtils.getGeetest();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onVerifySuccess() {
        // A passed captcha closes with the success dialog, and then the SMS request is sent again.
        geetestUtils.showSuccessDialog();

        requestSmsCode();
    }

    @Override
    public void onVerifyRequired(int needGeetest) {
        // The value 4 starts the captcha, and any other value goes straight to the resend
        // countdown.
        if (needGeetest == 4) {
            startGeetest();
        } else {
            startCountdown();
        }
    }

    @Override
    public void onPasswordSet() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // geetestUtils is created here once per activity instance, and every captcha callback
        // relies on it being non-null.
        init();
    }

    @Override
    public void onDestroy() {
        // Unregistering only when registered covers the case where initData never reached its
        // register call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

        geetestUtils.destory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMainA(EventMsgEntity eventMsg) {
        if (eventMsg == null) {
            return;
        }
        // WithdrawPwdActivity posts code 11 after the password is saved, so this screen closes
        // too. Other codes are ignored, and so is a null event.
        switch (eventMsg.getCode()) {
            case 11:
                finish();
                break;
        }
    }

    @OnClick({com.faceunity.R.id.iv_back, R.id.tv_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.faceunity.R.id.iv_back:
                finish();
                break;
            case R.id.tv_tips:
                //重新发送短信验证码
                requestSmsCode();
                break;
        }
    }

    @Override
    protected void initData() {
        startCountdown();

        UserEntity userEntity = Hawk.get("user_info");
        // The phone number comes from the user stored under user_info, and a +86 prefix is always
        // shown.
        tvSmsCodeTips.setText("4位验证码已发送至 +86" + userEntity.getUserPhone());
        KeyboardUtils.showKeyboard(etCode);
        etCode.setOnTextChangedListener(new CodeEditText.OnTextChangedListener() {
            @Override
            public void onCodeChanged(CharSequence content) {

            }

            @Override
            public void onInputCompleted(CharSequence content) {
                // The SMS code is not checked here. It is handed to WithdrawPwdActivity as the
                // code extra, which sends it as veritycode when the new password is confirmed.
                // This screen stays open underneath until event code 11 arrives.
                Intent intent = new Intent(WithdrawPwdSmsCodeActivity.this, WithdrawPwdActivity.class);
                intent.putExtra(WithdrawPwdActivity.EXTRA_MODE_KEY, WithdrawPwdActivity.MODE_MODIFY);//修改
                intent.putExtra("code", content.toString());
                startActivity(intent);
            }
        });

        EventBus.getDefault().register(this);

    }
}
