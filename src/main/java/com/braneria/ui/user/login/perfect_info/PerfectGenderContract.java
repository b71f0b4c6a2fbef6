/*
 * Defines the gender screen's callbacks for the chat login outcome and the presenter's single
 * gender update call.
 */
package com.braneria.ui.user.login.perfect_info;

import com.braneria.modulebase.base.ui.view.MvpView;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class PerfectGenderContract {

    interface View1 extends MvpView {
        void onLoginSuccess(LoginInfo info);
        void onLoginFailed();
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View1> {
        /**
         * The activity codes gender as 1 for male and 2 for female.
         */
        void updateGender(int gender);
    }
}
