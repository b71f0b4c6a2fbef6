/*
 * Declares the view and presenter interfaces for a user's video tab: the presenter loads pages,
 * deletes videos and requests permissions, and reports each result back through the view
 * callbacks.
 */
package com.braneria.ui.user.userinfo.tab.video;

import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.modulebase.entity.ShortVideoEntity;

import java.util.List;

import ydk.core.permissions.PermissionRequest;

public class UserVideoContract {
    interface View2 extends MvpView {

        void appendVideos(List<ShortVideoEntity> videoList);

        void showVideoList(List<ShortVideoEntity> videoList, int total);

        void onPermissionGranted();

        void removeItem(int position);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<UserVideoContract.View2> {

        void loadMoreVideos(long queryUserId, int pageNo);

        void loadFirstPage(long queryUserId);

        void requestPermissions(PermissionRequest request);

        /**
         * position is the adapter index that the view removes once the server confirms the delete
         * of shortVideoId.
         */
        void deleteVideo(int position, long shortVideoId);
    }
}
