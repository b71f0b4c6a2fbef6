package com.braneria.contract2;

import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.modulebase.entity.MyHeartEntity;

import java.util.Map;

public interface HeartContract {

    interface HeartView extends MvpView {
        /**
         * showEmpty is the no-data path, kept apart from showHeart.
         */
        void showHeart(MyHeartEntity myHeartEntity);
        void showEmpty();
    }

    interface HeartPresenter extends Presenter<HeartView> {
        /**
         * loadHeartInfo takes its query as a map; refreshHeart takes none.
         */
        void loadHeartInfo(Map<String,Object> userMap);
        void refreshHeart();
    }
}
