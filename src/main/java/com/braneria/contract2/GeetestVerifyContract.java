package com.braneria.contract2;

import com.braneria.model.entity.geetest.GeetestCheckModel;
import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.Map;

/**
 * Like LoginContract's code request and Geetest steps, without the login itself.
 */
public interface GeetestVerifyContract {

    interface GeetestVerifyView extends MvpView {
        void onVerifyRequired(int needGeetest);
        void onGeetestFailed();
        void onGeetestSuccess();
        void onGeetestInfo(String geetestInfo);
    }

    interface GeetestVerifyPresenter extends Presenter<GeetestVerifyView> {
        /**
         * Takes the telephone number, as in LoginContract.
         */
        void sendSmsCode(final String telephone);
        /**
         * The Geetest request fields are passed as an untyped map.
         */
        void requestGeetestInfo(final Map<String,Object> userMap);
        void verifyGeetest(final GeetestCheckModel geetestCheckModel);
    }
}
