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

        void onShareClick(String url, String shortVideoId, String packageName, String activityName, int shareType);

        /**
         * isLike is a boxed Boolean, so callers may pass null as well as true or false.
         */
        void onLikeResult(Boolean isLike, int position);

        void onDownloadFinished(String packageName, String activityName);

        void showLoading();

        void hideLoading();

        /**
         * The permissions asked by checkPermission were granted.
         */
        void onPermissionGranted();
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {

        void checkPermission(PermissionRequest permissionRequest);

        void likeVideo(int isLike, long shortVideoId, int position);

        void requestVideoList(String queryUserId);

        void shareVideo(String url, String shortVideoId, String packageName, String activityName);

        void refresh();

        void requestVideoDetail(long videoId);
    }
}
