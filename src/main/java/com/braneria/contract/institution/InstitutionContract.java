package com.braneria.contract.institution;

import com.braneria.model.entity.emotional_institution.EmotionalInstitutionDetailsEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

/**
 * @Description:   情感机构
 */

public interface InstitutionContract {

    interface View2 extends MvpView {

        void showResult(Object entity);

        void showDetail(EmotionalInstitutionDetailsEntity entity);

        /**
         * isCollect is a boxed Boolean, so null can arrive, and unboxing it would throw.
         */
        void onCollectState(Boolean isCollect);

        void onLoadFailed();
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {

        /**
         * All presenter calls identify the institution by the same long id.
         */
        void loadDetail(long id);

        void loadCollectState(long id);

        //收藏
        void collect(long id);

        //取消收藏
        void cancelCollect(long id);

    }
}
