/*
 * Lets the user pick a gender, sends it to the server through the presenter and, once that
 * succeeds, finishes the login by recording the chat login info and closing. The choice lives in
 * the female flag, and setGenderChecked keeps that flag in step with the two check icons. The
 * confirm button is disabled while a request is in flight. Each failure callback (onResponseError,
 * onError2, onLoginFailed) re-enables it so the user can retry. On success the presenter's chain
 * ends in onLoginSuccess, which stores the login info, posts an event and finishes the activity.
 */
package com.braneria.ui.user.login.perfect_info;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.util.TextViewUtils;
import com.braneria.utils.UserSessionUtils;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

public class PerfectGenderActivity extends BaseActivity<PerfectGenderPresenter> implements PerfectGenderContract.View1 {
    @BindView(R.id.iv_checked_female)
    ImageView ivCheckedFemale;
    @BindView(R.id.iv_checked_male)
    ImageView ivCheckedMale;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    //是否选择女，默认为男
    boolean female = false;

    /**
     * This is the one place that changes the selection, and it updates the flag and both icons
     * together, so the value sent on confirm matches what the icons show.
     */
    private void setGenderChecked(boolean female) {
        this.female = female;
        if (female) {
            ivCheckedFemale.setImageResource(R.drawable.ic_gender_check);
            ivCheckedMale.setImageResource(R.drawable.ic_gender_unchecked);
        } else {
            ivCheckedMale.setImageResource(R.drawable.ic_gender_check);
            ivCheckedFemale.setImageResource(R.drawable.ic_gender_unchecked);
        }
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    public void onResponseError(ResponseEntity responseEntity) {
        super.onResponseError(responseEntity);
        TextViewUtils.setButtonEnabled(btnConfirm,true);
    }

    @Override
    public void onLoginSuccess(LoginInfo info) {
        // Re-applies the stored push setting and notifies listeners of the new login before
        // persisting the info and posting an event with code 53 and true.
        UserSessionUtils.setMsgPushEnabled(UserSessionUtils.isMsgPushOpen());
        UserSessionUtils.notifyLoginChanged(info);

        Hawk.put("yx_login_info", info);

        EventBus.getDefault().post(new EventMsgEntity<>(53, true));

        finish();
    }

    @Override
    protected void initViews() {
        // Draws the initial icons from the default male selection.
        setGenderChecked(female);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_gender;
    }

    @Override
    protected PerfectGenderPresenter createPresenter() {
        return new PerfectGenderPresenter(this);
    }

    @OnClick({R.id.btn_confirm, R.id.ll_female, R.id.ll_male})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The button stays disabled until a response or failure callback re-enables it,
                // which stops a second submission while one is pending.
                TextViewUtils.setButtonEnabled(btnConfirm,false);
                // 2 为女，1 为男
                presenter.updateGender(female? 2 : 1);
                break;
            case R.id.ll_female:
                setGenderChecked(true);
                break;
            case R.id.ll_male:
                setGenderChecked(false);
                break;
        }
    }

    @Override
    public void onLoginFailed() {
        showToast("操作失败，请稍后重试");
        // The stored auth token is dropped when the chat login fails after the gender update
        // itself succeeded.
        Hawk.delete("AUTH_TOKEN");
        TextViewUtils.setButtonEnabled(btnConfirm,true);
    }

    @Override
    public void onError2(Throwable e) {
        super.onError2(e);
        TextViewUtils.setButtonEnabled(btnConfirm,true);
    }
}
