package com.braneria.contract2;

import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.modulebase.entity.UserEntity;
import com.valdaren.network.io.entity.UploadInfo;

import java.util.Map;

public interface ProfileContract {

    interface ProfileView extends MvpView {
        /**
         * The flag tells the view whether the profile is the signed-in user's own, so one view
         * serves both cases.
         */
        void showUserInfo(UserEntity userEntity, boolean isSelfUserInfo);
        void showAvatarUrl(String avatarUrl);
        void onSaveSuccess();
        void onUploadSuccess(UploadInfo uploadInfo);
    }

    interface ProfilePresenter extends Presenter<ProfileView> {
        /**
         * Profile fields go in as an untyped map; the nickname has its own call.
         */
        void updateProfile(Map<String,Object> userMap);
        void updateNickname(String nickname);
        void setVisibility(boolean fromRation);
    }
}
