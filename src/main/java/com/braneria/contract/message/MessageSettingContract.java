package com.braneria.contract.message;

import com.braneria.modulebase.base.ui.view.MvpView;

public interface MessageSettingContract {
    interface View2 extends MvpView {
        /**
         * Each switch has its own callback with a primitive boolean, so it is never null.
         */
        void showNotifySwitch(boolean isNotify);
        void showSoundSwitch(boolean isSound);
        void showVibrateSwitch(boolean isVibrate);
        void showSettingSwitch(boolean isSetting);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        /**
         * The three setting calls each take one string. blockUser alone takes a long id.
         */
        void loadSetting(String str);
        void updateSetting(String str);
        void toggleSetting(String str);
        void blockUser(long userId);
    }
}
