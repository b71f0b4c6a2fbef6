/*
 * Collects a six-digit withdrawal password in two passes on one code box and submits it through
 * WithdrawPwdPresenter. The intent extra picks the mode. In modify mode the first pass is the old
 * password and the second is the new one, and both are sent with the SMS code passed in as the
 * code extra. In set mode the second pass must repeat the first, or the entry restarts. The
 * confirm tap builds the request map, and onPasswordSet shows a toast, posts event code 11 and
 * closes the screen.
 */
package com.braneria.ui.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.contract2.CaptchaContract;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.util.KeyboardUtils;
import com.braneria.modulebase.util.Md5Util;
import com.braneria.presenter.user.WithdrawPwdPresenter;
import com.lwjfork.code.CodeEditText;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WithdrawPwdActivity extends BaseActivity<WithdrawPwdPresenter> implements CaptchaContract.CaptchaView {
    /**
     * 指定模式是修改还是新建
     */
    public static final String EXTRA_MODE_KEY = "extra_mode";
    /**
     * 修改提现密码
     */
    public static final int MODE_MODIFY = 0;
    /**
     * 设置提现密码
     */
    public static final int MODE_SET = 1;
    @BindView(R.id.et_pwd_code)
    CodeEditText etPwdCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(com.faceunity.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    private int mode;
    private String code;
    /**
     * 第一次输入的密码
     */
    private String firstPwd;
    /**
     * 第二次输入的密码
     */
    private String secondPwd;
    /**
     * 是否是第一次输入密码
     */
    private boolean firstInput = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_pwd;
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, which is MODE_MODIFY. The code extra is only sent in
        // modify mode.
        mode = getIntent().getIntExtra(EXTRA_MODE_KEY, 0);
        code = getIntent().getStringExtra("code");
        if (mode == MODE_MODIFY) {
            tvTip.setText("请输入旧提现密码");
        } else {
            tvTip.setText("设置提现密码");
        }

        KeyboardUtils.showKeyboard(etPwdCode);

        etPwdCode.setOnTextChangedListener(new CodeEditText.OnTextChangedListener() {
            @Override
            public void onCodeChanged(CharSequence content) {
                // The button is enabled only after the first pass has been taken and the box holds
                // six characters. Any other change disables it; for example, deleting one digit of
                // the second pass leaves five and turns it off.
                if (content.toString().length() == 6 && !firstInput) {
                    setButtonEnabled(btnConfirm, true);
                } else {
                    setButtonEnabled(btnConfirm, false);
                }
            }

            @Override
            public void onInputCompleted(CharSequence content) {
                String str = content.toString();
                // The first completed entry is stored and the box is cleared, so the same field
                // takes the second entry.
                if (firstInput) {
                    firstInput = false;
                    firstPwd = str;
                    etPwdCode.clearContent();
                    if (mode == MODE_MODIFY) {
                        tvTip.setText("请输入新提现密码");
                    } else {
                        tvTip.setText("确认提现密码");
                    }
                } else {
                    secondPwd = str;
                    // Only set mode compares the two entries. On a mismatch the flow returns to
                    // the first pass, and its next entry overwrites firstPwd. Modify mode keeps
                    // the second entry as the new password without any comparison.
                    if (mode == MODE_SET) {
                        if (!TextUtils.equals(secondPwd, firstPwd)) {
                            showToast("两次输入密码不一致，请重新输入");
                            tvTip.setText("设置提现密码");
                            etPwdCode.clearContent();
                            firstInput = true;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected WithdrawPwdPresenter createPresenter() {
        return new WithdrawPwdPresenter(this);
    }

    /**
     * The captcha callbacks of CaptchaView have no work on this screen and stay empty.
     */
    @Override
    public void onGeetestFailed() {

    }

    @Override
    public void onGeetestInfo(String message) {

    }

    @OnClick({com.faceunity.R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.faceunity.R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Each password goes through Md5Util.md5Concat with the same constant second
                // argument. setType is 2 for modify, which sends the old password and the SMS
                // code, and 1 for set, which sends firstPwd only. serviceCode is 5 in both cases.
                Map<String, Object> map = new HashMap<>();
                if (mode == MODE_MODIFY) {
                    map.put("oldPwd", Md5Util.md5Concat(firstPwd, "<WALLET_PWD_SALT>"));
                    map.put("pwd", Md5Util.md5Concat(secondPwd, "<WALLET_PWD_SALT>"));
                    map.put("serviceCode", 5);
                    map.put("setType", 2);
                    map.put("veritycode", code);
                } else {
                    map.put("pwd", Md5Util.md5Concat(firstPwd, "<WALLET_PWD_SALT>"));
                    map.put("serviceCode", 5);
                    map.put("setType", 1);
                }
                presenter.setPassword(map);
                break;
        }
    }

    @Override
    public void onVerifySuccess() {

    }

    @Override
    public void onVerifyRequired(int needGeetest) {

    }

    @Override
    public void onPasswordSet() {
        if (mode == MODE_MODIFY) {
            showToast("修改成功！");
        } else {
            showToast("设置成功！");
        }
        // WithdrawPwdSmsCodeActivity also handles event code 11 by finishing itself, so the SMS
        // step closes along with this screen.
        EventBus.getDefault().post(new EventMsgEntity<>(11));
        finish();
    }

    /**
     * Keeps the enabled and clickable flags in step, so both always have the same value.
     */
    private void setButtonEnabled(Button btn, boolean enable) {
        if (enable) {
            btn.setEnabled(true);
            btn.setClickable(true);
        } else {
            btn.setEnabled(false);
            btn.setClickable(false);
        }
    }

}
