package com.braneria.contract2;

import com.braneria.model.entity.geetest.GeetestCheckModel;
import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.Map;

/**
 * Like LoginContract, but the countdown is keyed by a session.
 */
public interface GeetestVerifyContract {

    interface GeetestVerifyView extends MvpView {
        void onVerifyRequired(int needGeetest);
        void showLoading();
        void hideLoading3();
        void showMessage(String message);
    }

    interface GeetestVerifyPresenter extends Presenter<GeetestVerifyView> {
        /**
         * Takes a session id, not a telephone number as in LoginContract.
         */
        void sendSmsCode(final String sessionId);
        /**
         * Login fields are passed as an untyped map.
         */
        void login(final Map<String,Object> userMap);
        void verifyGeetest(final GeetestCheckModel geetestCheckModel);
    }
}
