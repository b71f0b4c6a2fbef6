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
     * The view gets a countdown, the login result or error, and loading and message updates.
     */
    interface LoginView extends MvpView {
        /**
         * Called when a code was asked for: 4 means a captcha must pass first.
         */
        void onVerifyRequired(int needGeetest);

        void onLoginSuccess(LoginEntity loginEntity);

        void onLoginError(Throwable throwable);

        void showLoading();

        void hideLoading2();

        void showMessage(String message);
    }

    /**
     * Login can go by SMS code, by password, or by a field map; verifyGeetest covers the Geetest
     * check.
     */
    interface LoginPresenter2 extends Presenter<LoginView> {

        void sendSmsCode(final String telephone);

        void loginWithPassword(final String telephone, final String password);

        void login(final Map<String, Object> userMap);

        /**
         * 极验校验
         *
         * @param geetestCheckModel {@link GeetestCheckModel}
         */
        void verifyGeetest(final GeetestCheckModel geetestCheckModel);
    }

}
