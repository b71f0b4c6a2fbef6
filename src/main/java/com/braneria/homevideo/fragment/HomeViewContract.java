package com.braneria.homevideo.fragment;

import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.modulebase.entity.ShortVideoListEntity;
import ydk.core.permissions.PermissionRequest;

/**
 * MVP contract for the home video fragment: Presenter is bound to a View2 through the modulebase Presenter
 * and reports results back only through View2's methods.
 */
public interface HomeViewContract {
    interface View2 extends MvpView {
        void showVideoList(ShortVideoListEntity entity);

        void showShareDialog(String url, String s1, String s2, String s3, int shareType);

        /**
         * isFollow is a boxed Boolean, so callers may pass null as well as true or false.
         */
        void showFollowState(Boolean isFollow, int page);

        void showMessage(String s, String f);

        void showLoading();

        void hideLoading();

        /**
         * The permissions asked by checkPermission were granted.
         */
        void hideLoading5();
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {

        void checkPermission(PermissionRequest permissionRequest);

        void requestVideoList(int page, long roomId, int pageSize);

        void requestFollow(String anchorId);

        void shareVideo(String currentUrl, String id, String videoId, String image);

        void refresh();

        void requestVideoDetail(long videoId);
    }
}
