package com.braneria.contract2;

import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.modulebase.entity.UserEntity;
import com.valdaren.network.io.entity.UploadInfo;

import java.util.Map;

public interface ProfileContract {

    interface ProfileView extends MvpView {
        /**
         * The flag tells the view whether this is the first load or the reload after a save, so
         * one view serves both cases.
         */
        void showUserInfo(UserEntity userEntity, boolean isInit);
        void onNicknameTaken(String message);
        void onSaveSuccess();
        void onUploadSuccess(UploadInfo uploadInfo);
    }

    interface ProfilePresenter extends Presenter<ProfileView> {
        /**
         * Profile fields go in as an untyped map; the avatar upload has its own call.
         */
        void updateProfile(Map<String,Object> userMap);
        void uploadAvatar(String path);
        void loadUserInfo(boolean isInit);
    }
}
