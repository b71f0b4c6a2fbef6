package com.braneria.contract2;

import com.braneria.model.entity.geetest.GeetestCheckModel;
import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.Map;

public interface CaptchaContract {

    /**
     * onCaptchaReset lets the presenter tell the view to reset its captcha state.
     */
    interface CaptchaView extends MvpView {
        void onCountdown(int secondsUntilFinished);
        void showLoading();
        void onVerifySuccess();
        void showMessage(String message);
        void onCaptchaReset();
    }

    /**
     * Every request method takes an untyped field map, so caller and presenter must agree on its
     * keys.
     */
    interface CaptchaPresenter extends Presenter<CaptchaView> {
        void sendCaptcha(final Map<String,Object> userMap);
        void checkCaptcha(final Map<String,Object> userMap);
        void verifyGeetest(final GeetestCheckModel geetestCheckModel);
        void login(Map<String,Object> userMap);
    }
}
