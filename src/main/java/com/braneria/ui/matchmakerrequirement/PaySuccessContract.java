/*
 * Pairs submitContactPhone on the presenter with the view callback onSubmitSuccess, which receives
 * the server's Boolean result for the saved phone.
 */
package com.braneria.ui.matchmakerrequirement;

import com.braneria.modulebase.base.ui.view.MvpView;

public interface PaySuccessContract {

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {

        void submitContactPhone(String orderNo, String userPhone);
    }


    interface View2 extends MvpView {

        void onSubmitSuccess(Boolean success);
    }

}
