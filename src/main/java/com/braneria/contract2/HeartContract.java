package com.braneria.contract2;

import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.modulebase.entity.MyHeartEntity;

import java.util.Map;

public interface HeartContract {

    interface HeartView extends MvpView {
        /**
         * onHeartSaved reports a successful save, kept apart from showHeart.
         */
        void showHeart(MyHeartEntity myHeartEntity);
        void onHeartSaved();
    }

    interface HeartPresenter extends Presenter<HeartView> {
        /**
         * saveHeart takes the fields as a map; refreshHeart takes none.
         */
        void saveHeart(Map<String,Object> userMap);
        void refreshHeart();
    }
}
