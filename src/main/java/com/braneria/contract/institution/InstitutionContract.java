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
         * applied is a boxed Boolean, so null can arrive, and unboxing it would throw.
         */
        void onApplyState(Boolean applied);

        void onRequestFinished();
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {

        /**
         * All presenter calls identify the institution by the same long id.
         */
        void loadDetail(long id);

        void loadApplyState(long id);

        //申请加入
        void applyMember(long id);

        //撤回申请
        void cancelApply(long id);

    }
}
