/*
 * Runs the second step of SMS login: it collects the verification code for a phone number and logs
 * in with it, with a captcha step before the code is sent again. The phone comes from the fragment
 * arguments and may be replaced by a sticky EventBus event, which also fills the phone label.
 * Filling the code field calls the presenter's login, and results come back through the LoginView
 * methods this class implements. onVerifyRequired chooses between the captcha path
 * (startGeetestFlow, then onGeetestInfo, then onGeetestSuccess or onGeetestFailed) and restarting
 * the resend countdown. A successful login stores the session in Hawk and routes to the next page.
 */
package com.braneria.ui.user.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.google.gson.Gson;
import com.braneria.R;
import com.braneria.contract2.LoginContract;
import com.braneria.model.entity.geetest.GeetestCheckModel;
import com.braneria.model.entity.user.LoginEntity;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.KeyboardUtils;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.presenter.user.LoginInputCodePresenter;
import com.braneria.utils.UserSessionUtils;
import com.lwjfork.code.CodeEditText;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginInputCodeFragment extends BaseFragment<LoginInputCodePresenter> implements LoginContract.LoginView {

    @BindView(R.id.et_code)
    CodeEditText etCode;
    @BindView(R.id.tv_login_phone)
    AppCompatTextView tvLoginPhone;
    @BindView(R.id.tv_login_tip)
    AppCompatTextView tvLoginTip;
    @BindView(R.id.tv_code_tip)
    AppCompatTextView tvCodeTip;
    @BindView(R.id.tv_tips)
    AppCompatTextView tvTips;

    /**
     * Captcha helper, created in onCreate and released in onDestroy; configBean stays null until
     * startGeetestFlow builds it.
     */
    private GT3GeetestUtils geetestUtils;
    private GT3ConfigBean configBean;
    /**
     * Number the code is sent to. It is set from the "phone" argument, and the sticky event with
     * code 2 can overwrite it; login is skipped while it is empty.
     */
    private String phone;

    @Override
    protected void initData() {
        // Requires the fragment to have been built through newInstance, which is where the "phone"
        // argument is put.
        Bundle bundle = getArguments();
        phone = bundle.getString("phone");

        KeyboardUtils.showKeyboard(etCode);
        etCode.setOnTextChangedListener(new CodeEditText.OnTextChangedListener() {
            @Override
            public void onCodeChanged(CharSequence charSequence) {

            }

            @Override
            public void onInputCompleted(CharSequence charSequence) {
                if (!TextUtils.isEmpty(phone)) {
                    presenter.loginWithSmsCode(phone, charSequence.toString());
                    hideSoftInput();
                }

            }
        });
        // The resend link starts disabled, with the countdown running, as soon as the screen
        // opens.
        startCountdown();
        // Registering delivers any pending sticky event at once, so the phone label is filled
        // here; onDestroyView unregisters.
        EventBus.getDefault().register(this);
    }


    /**
     * Each call builds a new config and listener. onButtonClick requests the captcha parameters
     * keyed by the phone, and onDialogResult sends the user's answer back for checking under the
     * same key.
     */
    private void startGeetestFlow() {
        //自定义开始验证
        configBean = new GT3ConfigBean();
        //设置验证模式
        configBean.setPattern(1);
        //设置点击灰色区域是否消失
        configBean.setCanceledOnTouchOutside(false);

        // 设置语言
        configBean.setLang(null);
        // 设置webview请求超时
        configBean.setTimeout(10000);
        // 设置webview加载超时
        configBean.setWebviewTimeout(10000);
        // 设置回调监听
        configBean.setListener(new GT3Listener() {

            /**
             * 验证结果图加载完成调用
             */
            @Override
            public void onDialogReady(String result) {
                LogUtil.info("GT3BaseListener-->onDialogReady-->" + result);
            }

            /**
             * 拿到验证结果，交给服务器校验
             */
            @Override
            public void onDialogResult(String result) {
                LogUtil.info("GT3BaseListener-->onDialogResult-->" + result);
                if (!TextUtils.isEmpty(result)) {
                    LogUtil.printObject("onDialogResult--->" + result);
                    // The SDK result is parsed into the check model and tagged with the phone as
                    // verifyKey, the same key used in onButtonClick.
                    GeetestCheckModel checkModel = new Gson().fromJson(result, GeetestCheckModel.class);
                    checkModel.setVerifyKey(phone);
                    presenter.verifyGeetest(checkModel);
                }
            }

            /**
             * 开启验证前调用
             */
            @Override
            public void onButtonClick() {
                Map<String, Object> params = new HashMap<>();
                params.put("verifyKey", phone);
                presenter.requestGeetestInfo(params);
            }

            /**
             * 验证错误
             */
            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                LogUtil.printObject("GT3BaseListener-->onFailed-->" + gt3ErrorBean.toString());
            }

            @Override
            public void onApi2Result(String result) {
                LogUtil.printObject("GT3BaseListener-->onApi2Result-->" + result);
            }

            @Override
            public void onStatistics(String result) {
                LogUtil.printObject("GT3BaseListener-->onStatistics-->" + result);
            }

            @Override
            public void onClosed(int code) {
                LogUtil.printObject("GT3BaseListener-->onClosed-->" + code);
            }

            @Override
            public void onSuccess(String code) {
                LogUtil.printObject("GT3BaseListener-->onSuccess-->" + code);
            }

            @Override
            public void onApi1Result(String result) {
                LogUtil.printObject("GT3BaseListener-->onApi1Result-->" + result);
            }

        });
        geetestUtils.init(configBean);
        geetestUtils.startCustomFlow();
    }


    private void initGeetestUtils() {
        geetestUtils = new GT3GeetestUtils(activity);
    }

    /**
     * Stores the number under "phone", the key initData reads back.
     */
    public static LoginInputCodeFragment newInstance(String phone) {
        LoginInputCodeFragment fragment = new LoginInputCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Edittext获取焦点，并显示软键盘
     */
    public static void focusInput(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGeetestUtils();
    }


    @Override
    protected LoginInputCodePresenter createPresenter() {
        return new LoginInputCodePresenter(this);
    }


    @Override
    public void onVerifyRequired(int needGeetest) {
        // The value 4 starts the captcha; any other value only restarts the resend countdown.
        if (needGeetest == 4) {
            startGeetestFlow();
        } else {
            startCountdown();
        }
    }

    @Override
    public void onLoginError(Throwable throwable) {
        // An error without a message shows nothing, rather than an empty toast.
        if (TextUtils.isEmpty(throwable.getMessage()))
            return;
        showToast(throwable.getMessage());
    }

    /**
     * This shows the captcha failure dialog, so geetestUtils must be initialised.
     */
    @Override
    public void onGeetestFailed() {
        //显示验证失败
        geetestUtils.showFailedDialog();
    }

    @Override
    public void onGeetestSuccess() {
        //显示验证成功
        geetestUtils.showSuccessDialog();
        // Once the captcha passes, the code is sent again to the same number.
        presenter.sendSmsCode(phone);
    }

    @Override
    public void onGeetestInfo(String message) {
        //用拿到的json开始验证
        try {
            // The message must be JSON; on a parse failure the trace is printed and the captcha
            // dialog is not opened. configBean must already exist, and only startGeetestFlow
            // creates it.
            JSONObject object = new JSONObject(message);
            LogUtil.printObject("preProcessSuccess--->" + message);
            configBean.setApi1Json(object);
            geetestUtils.getGeetest();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 短信验证码倒计时
     */
    private void startCountdown() {
        // Example: intervalRange(1, 59, 0, 1s) emits 1 through 59, the first at once and then one
        // per second. The label therefore reads 58s, 57s and so on down to 0s about 58 seconds
        // later. On completion the link is re-enabled in the theme colour with the resend text.
        // observeOn(mainThread) is needed because interval emits off the UI thread.
        tvTips.setTextColor(getResources().getColor(R.color.colorMinor));
        // A disabled view takes no clicks, so onViewClicked cannot resend while the countdown
        // runs.
        tvTips.setEnabled(false);
        addDisposable(Flowable.intervalRange(1L, 59L, 0L, 1L, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(aLong -> tvTips.setText(59L - aLong + "s后重新发送"))
                .doOnComplete(() -> {
                    tvTips.setEnabled(true);
                    tvTips.setTextColor(getResources().getColor(R.color.themeColor));
                    tvTips.setText("重新发送短信验证码");
                })
                .subscribe()
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_input_code;
    }

    @Override
    public void onLoginSuccess(LoginEntity entity) {

        // A null entity, or one without auth info or without a user, counts as a failed login and
        // nothing is stored.
        if (entity == null) {
            showToast("登录失败");
            return;
        }

        AuthInfoEntity authInfoEntity = entity.getAuthInfo();
        UserEntity userEntity = entity.getUser();
        if (authInfoEntity == null || userEntity == null) {
            showToast("登录失败");
            return;
        }

        // Code 53 with true is handled by this fragment's own subscriber below, which finishes the
        // host activity.
        EventBus.getDefault().post(new EventMsgEntity<>(53, true));

        Hawk.put("AUTH_TOKEN", authInfoEntity);
        Hawk.put("user_info", userEntity);

        // Passes the current push preference back to its setter, so it is applied again now that a
        // user is logged in.
        UserSessionUtils.setMsgPushEnabled(UserSessionUtils.isMsgPushOpen());
        if (userEntity.isDataCompleteFlag()) {
            RouterNavigator.openMainTab(activity);
        } else {
            RouterNavigator.openDataPage(activity);
        }
    }

    @Override
    public void onResponseError(ResponseEntity responseEntity) {
        super.onResponseError(responseEntity);
        showToast(responseEntity.getMsg());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        geetestUtils.destory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view lets initData register again without hitting EventBus's
        // duplicate-registration error.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusLoginInputCodeF(EventMsgEntity entity) {
        if (entity == null) return;
        // Only code 53 with data true closes the activity; the data of a code-53 event must be a
        // Boolean.
        if (entity.getCode() == 53) {
            if ((boolean) entity.getData()) {
                activity.finish();
            }
        }
    }

    @OnClick(R.id.tv_tips)
    public void onViewClicked() {
        // Works only once the countdown has re-enabled the link, and sends to the current phone.
        presenter.sendSmsCode(phone);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventBusStickLoginInputCodeF(EventMsgEntity entity) {
        if (entity == null) return;
        // Code 2 carries the number from the phone screen. The event is removed after use so that
        // later registrations do not receive it again.
        if (entity.getCode() == 2) {
            phone = (String) entity.getData();
            tvLoginPhone.setText("+86 " + phone);
            EventBus.getDefault().removeStickyEvent(entity);
        }
    }
}
