package com.braneria.contract.live;

import com.braneria.model.entity.geetest.GeetestCheckModel;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.Map;

public interface GeetestContract {
    interface View2 extends MvpView {
        /**
         * type is an int code. This contract does not fix its values.
         */
        void showVerifyCodeType(int type);
        void showLoggedOut();
        void showPayPasswordState(int state);
        void showGeetestSuccess();
        void showGeetestFailure();
        void showGeetestMessage(String message);
        void showContactsUploaded();
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void loadPayPasswordState();
        /**
         * checkGeetest, uploadContacts and sendVerifyCode all take an untyped map. This contract does not
         * fix the keys or value types.
         */
        void checkGeetest(Map<String, Object> param);
        void uploadContacts(Map<String, Object> param);
        void sendVerifyCode(Map<String, Object> param);
        void handleGeetestResult(GeetestCheckModel model);
        /**
         * Takes a single string rather than a map.
         */
        void logout(String registrationId);
    }
}
