/*
 * Submits a service evaluation built as a ServiceEvaluationParm. The view receives the outcome as
 * a ResponseEntity through showEvaluationResult, its only callback.
 */
package com.braneria.contract.matchorder;

import com.braneria.model.entity.matchmaker.ServiceEvaluationParm;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.modulebase.entity.ResponseEntity;

public interface ServiceEvaluationContract {
    interface View2 extends MvpView {
        void showEvaluationResult(ResponseEntity responseEntity);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void submitEvaluation(ServiceEvaluationParm serviceEvaluationParm);
    }
}
