/*
 * Loads a user's profile and follows a user, both by long id. The view gets the UserEntity, a
 * primitive boolean follow state, or an error message string.
 */
package com.braneria.contract.live;

import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.modulebase.entity.UserEntity;

public interface ProfileContract {
    interface View2 extends MvpView {
        void showProfile(UserEntity userInfo);

        void setFollowState(boolean follow);

        void showProfileError(String message);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void loadProfile(long userId);

        void followUser(long userId);
    }
}
