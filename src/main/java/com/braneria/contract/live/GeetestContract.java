package com.braneria.contract.live;

import com.braneria.model.entity.geetest.GeetestCheckModel;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.Map;

public interface GeetestContract {
    interface View2 extends MvpView {
        /**
         * status is an int code. This contract does not fix its values.
         */
        void showGeetestStatus(int status);
        void showGeetestLoading();
        void showGeetestProgress(int progress);
        void showGeetestSuccess();
        void showGeetestFailure();
        void showGeetestMessage(String message);
        void hideGeetest();
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void startGeetest();
        /**
         * check, register and submit all take an untyped map. This contract does not fix the keys
         * or value types.
         */
        void checkGeetest(Map<String, Object> param);
        void registerGeetest(Map<String, Object> param);
        void submitGeetest(Map<String, Object> param);
        void handleGeetestResult(GeetestCheckModel model);
        /**
         * Takes a single string rather than a map.
         */
        void verifyGeetest(String validate);
    }
}
