/*
 * Ties the video list view and presenter together: the presenter loads a page for a merchant and
 * passes the request type back, so the view can tell refresh results from load-more results.
 */
package com.braneria.ui.emotional_institution.fragment;

import com.braneria.model.entity.home.HotVideoEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.List;

public interface VideoListContract {
    interface View2 extends MvpView {
        void onDataLoaded(int type, List<HotVideoEntity> list);

        void onLoadFailed(int type);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void loadVideoList(int type,long merchantId, int pageNo);
    }

}
