package com.braneria.contract2;

import com.braneria.model.entity.geetest.GeetestCheckModel;
import com.braneria.model.entity.user.LoginEntity;
import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.Map;

/**
 * 登录契约接口
 */
public interface LoginContract {

    /**
     * The view gets the code request's answer, the login result or error, and the Geetest steps.
     */
    interface LoginView extends MvpView {
        /**
         * Called when a code was asked for: 4 means a captcha must pass first.
         */
        void onVerifyRequired(int needGeetest);

        void onLoginSuccess(LoginEntity loginEntity);

        void onLoginError(Throwable throwable);

        void onGeetestFailed();

        void onGeetestSuccess();

        void onGeetestInfo(String geetestInfo);
    }

    /**
     * Login goes by SMS code; requestGeetestInfo and verifyGeetest cover the Geetest check.
     */
    interface LoginPresenter2 extends Presenter<LoginView> {

        void sendSmsCode(final String telephone);

        void loginWithSmsCode(final String telephone, final String smsCode);

        void requestGeetestInfo(final Map<String, Object> userMap);

        /**
         * 极验校验
         *
         * @param geetestCheckModel {@link GeetestCheckModel}
         */
        void verifyGeetest(final GeetestCheckModel geetestCheckModel);
    }

}
