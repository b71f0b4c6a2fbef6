/*
 * Declares the MVP pair for sending a verification code, passing a Geetest captcha and saving a
 * password. The presenter takes its request fields as untyped maps. It answers through the view's
 * callbacks: whether a check is needed, the captcha data, the captcha's outcome, and a saved
 * password.
 */
package com.braneria.contract2;

import com.braneria.model.entity.geetest.GeetestCheckModel;
import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.Map;

public interface CaptchaContract {

    /**
     * onPasswordSet tells the view that the withdraw password was saved.
     */
    interface CaptchaView extends MvpView {
        void onVerifyRequired(int needGeetest);
        void onGeetestFailed();
        void onVerifySuccess();
        void onGeetestInfo(String geetestInfo);
        void onPasswordSet();
    }

    interface CaptchaPresenter extends Presenter<CaptchaView> {
        void sendCaptcha(final Map<String,Object> userMap);
        void setPassword(final Map<String,Object> userMap);
        void verifyGeetest(final GeetestCheckModel geetestCheckModel);
        void requestGeetestInfo(Map<String,Object> userMap);
    }
}
