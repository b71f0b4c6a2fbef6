package com.braneria.contract.message;

import com.braneria.modulebase.base.ui.view.MvpView;

public interface MessageSettingContract {
    interface View2 extends MvpView {
        /**
         * Each callback takes a primitive boolean, so it is never null.
         */
        void showAgreeFriendResult(boolean agreed);
        void showBlockResult(boolean blocked);
        void showVibrateSwitch(boolean isVibrate);
        void showAddFriendResult(boolean sent);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        /**
         * The other three calls each take one string. addFriend alone takes a long id.
         */
        void blockUser(String toUserId);
        void updateSetting(String str);
        void agreeFriend(String fromUserId);
        void addFriend(long userId);
    }
}
