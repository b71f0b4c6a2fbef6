/*
 * Runs the first step of SMS login: it checks the typed phone number and asks the presenter to
 * send a code. onVerifyRequired then either starts the captcha or hands the number to
 * LoginInputCodeFragment. On first login an agreement popup is shown first; otherwise the phone
 * field takes focus. The captcha path matches the code screen: startGeetestFlow sets up the SDK,
 * onGeetestInfo loads the fetched parameters, and onGeetestSuccess sends the code again. Here the
 * phone is always read from the text field at the moment it is needed.
 */
package com.braneria.ui.user.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.google.gson.Gson;
import com.braneria.R;
import com.braneria.contract2.GeetestVerifyContract;
import com.braneria.model.entity.geetest.GeetestCheckModel;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.util.ClickGuard;
import com.braneria.modulebase.util.PhoneUtils;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.presenter.user.LoginInputPhonePresenter;
import com.braneria.utils.UserErrorPopupUtils;
import com.braneria.utils.UserSessionUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginInputPhoneFragment extends BaseFragment<LoginInputPhonePresenter> implements GeetestVerifyContract.GeetestVerifyView {

    private static final String TAG = "LoginInputPhoneFragment";
    @BindView(R.id.et_input_phone)
    AppCompatEditText etInputPhone;
    @BindView(R.id.tv_protocol)
    AppCompatTextView tvProtocol;
    @BindView(R.id.btn_login_send_code)
    Button btnLoginSendCode;
    @BindView(R.id.img_clear_input_phone)
    ImageView img_clear_input_phone;
    /**
     * Created in onCreate, replaced in onDestroyView and released in onDestroy; configBean is
     * built only by startGeetestFlow.
     */
    private GT3GeetestUtils geetestUtils;
    private GT3ConfigBean configBean;


    @Override
    protected void initData() {
        etInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field has text; GONE also frees its space.
                if (etInputPhone.getText().toString().isEmpty()) {
                    img_clear_input_phone.setVisibility(View.GONE);
                } else {
                    img_clear_input_phone.setVisibility(View.VISIBLE);
                }
            }
        });
        // The first-login flag chooses between the agreement popup, with the keyboard hidden, and
        // focusing the phone field.
        if (UserSessionUtils.isFirstLogin()) {
            hideSoftInput();
            showAgreementPopup();
        } else {
            focusInput(activity, etInputPhone);
        }
    }

    /**
     * Confirming calls markNotFirstLogin. Declining opens a second popup: when its flag is true
     * the agreement is shown again, and when it is false the process ends with System.exit(0). The
     * loop repeats until the user accepts or quits.
     */
    private void showAgreementPopup() {
        UserErrorPopupUtils.showUserErrorPopupFlagged(R.layout.layout_pop_login_agreement, (popupWindow, confirm) -> {
            if (confirm) {
                UserSessionUtils.markNotFirstLogin();
            } else {
                UserErrorPopupUtils.showUserErrorPopupFlagged(R.layout.layout_pop_login_ag, (tagPopupWindow, tagCancel) -> {
                    if (tagCancel) {
                        showAgreementPopup();
                    } else {
                        System.exit(0);
                    }
                }, false);
            }
        }, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGeetestUtils();
    }

    public static LoginInputPhoneFragment newInstance() {
        return new LoginInputPhoneFragment();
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

    /**
     * Each call builds a new config. The listener reads the phone from the field when each
     * callback runs, not when the flow starts.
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
            @Override
            public void onApi2Result(String result) {
                LogUtil.printObject("GT3BaseListener-->onApi2Result-->" + result);
            }

            @Override
            public void onApi1Result(String result) {
                LogUtil.printObject("GT3BaseListener-->onApi1Result-->" + result);
            }

            /**
             * 拿到验证结果，交给服务器校验
             */
            @Override
            public void onDialogResult(String result) {
                LogUtil.info("GT3BaseListener-->onDialogResult-->" + result);
                if (!TextUtils.isEmpty(result)) {
                    LogUtil.printObject("onDialogResult--->" + result);
                    GeetestCheckModel checkModel = new Gson().fromJson(result, GeetestCheckModel.class);
                    // verifyKey is the field's current text, which matches the key from
                    // onButtonClick unless the field was edited in between.
                    checkModel.setVerifyKey(etInputPhone.getText().toString());
                    presenter.verifyGeetest(checkModel);
                }
            }

            /**
             * 验证结果图加载完成调用
             */
            @Override
            public void onDialogReady(String result) {
                LogUtil.info("GT3BaseListener-->onDialogReady-->" + result);
            }

            /**
             * 开启验证前调用
             */
            @Override
            public void onButtonClick() {
                String phone = etInputPhone.getText().toString();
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

        });

        geetestUtils.init(configBean);
        geetestUtils.startCustomFlow();
    }


    private void initGeetestUtils() {
        geetestUtils = new GT3GeetestUtils(activity);
    }

    @Override
    protected LoginInputPhonePresenter createPresenter() {
        return new LoginInputPhonePresenter(this);
    }


    @Override
    public void onVerifyRequired(int needGeetest) {
        // The value 4 starts the captcha. Any other value moves on: the number is posted as sticky
        // event code 2, which the code screen's sticky subscriber shows in its label, and it is
        // also passed as the new fragment's argument.
        if (needGeetest == 4) {
            startGeetestFlow();
        } else {
            EventBus.getDefault().postSticky(new EventMsgEntity<>(2, etInputPhone.getText().toString()));
            start(LoginInputCodeFragment.newInstance(etInputPhone.getText().toString()));
        }
    }

    @Override
    public void onGeetestFailed() {
        //显示验证失败
        geetestUtils.showFailedDialog();
    }

    @Override
    public void onGeetestSuccess() {
        //显示验证成功
        geetestUtils.showSuccessDialog();
        // Once the captcha passes, the code is sent again for the field's current number.
        presenter.sendSmsCode(etInputPhone.getText().toString());
    }


    @Override
    public void onGeetestInfo(String message) {
        //用拿到的json开始验证
        try {
            // The message must be JSON; on a parse failure the trace is printed and the dialog is
            // not opened. configBean must already exist from startGeetestFlow.
            JSONObject object = new JSONObject(message);
            LogUtil.printObject("preProcessSuccess--->" + message);
            configBean.setApi1Json(object);
            geetestUtils.getGeetest();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        geetestUtils.destory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper is released with the view and a new one is made at once, so geetestUtils is
        // never left released while the fragment lives on.
        geetestUtils.destory();
        initGeetestUtils();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_input_phone;
    }

    @OnClick({R.id.btn_login_send_code, R.id.img_clear_input_phone, R.id.tv_protocol1,
            R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The checks run in order: fast-click guard, empty number, PhoneUtils format check,
            // then the keyboard is hidden and the code requested. For example, an empty field
            // shows the empty-number toast and returns before the presenter is called.
            case R.id.btn_login_send_code:
                //发送验证码
                if (ClickGuard.isFastClick(btnLoginSendCode))
                    return;
                String phone = etInputPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!PhoneUtils.isValidPhone(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                //发送验证码
                hideSoftInput();
                presenter.sendSmsCode(phone);
                break;
            case R.id.tv_protocol1:
                // tv_protocol1 has no bound field; only its click is wired in the binding.
                RouterNavigator.openWebUrlWithTitle(activity, "https://app.example/privacy", "拾恋e生隐私政策");
                break;
            case R.id.img_clear_input_phone:
                // Clearing the text also hides the clear button through the text watcher.
                etInputPhone.setText("");
                break;

            case R.id.tv_protocol:
                RouterNavigator.openWebUrlWithTitle(activity, "https://app.example/aggreMent", "拾恋e生用户协议");
                break;
        }
    }
}
