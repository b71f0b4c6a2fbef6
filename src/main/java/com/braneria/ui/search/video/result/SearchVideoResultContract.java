/*
 * Declares the search-results pair: the presenter loads one page for a keyword, and the view
 * receives either the list or an error. Each reply is tagged with the request type it was given.
 */
package com.braneria.ui.search.video.result;

import com.braneria.model.entity.home.HotVideoEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.List;

public interface SearchVideoResultContract {

    interface View2 extends MvpView {
        void showVideoList(int type, List<HotVideoEntity> videoList);
        void showLoadError(int type);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void loadVideos(int type, int page, String videoName);
    }

}
