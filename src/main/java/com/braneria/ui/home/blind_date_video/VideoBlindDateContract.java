/*
 * Declares both sides of the video-list screen. View2 receives a first-page result or failure and
 * appended pages or a load-more failure, and Presenter starts loads for page 1 or for a given
 * page.
 */
package com.braneria.ui.home.blind_date_video;

import com.braneria.model.entity.home.HotVideoEntity;
import com.braneria.model.entity.home.HotVideoListEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.List;

public interface VideoBlindDateContract {
    interface View2 extends MvpView {

        void showVideoList(HotVideoListEntity entity);

        void showLoadFailed();

        void appendVideos(List<HotVideoEntity> entities);

        void showLoadMoreFailed();
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {

        void loadVideoPage(int pageNo);

        void loadFirstPage();

    }


}
