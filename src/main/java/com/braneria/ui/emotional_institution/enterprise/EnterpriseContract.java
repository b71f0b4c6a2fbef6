/*
 * Pairs a presenter that loads enterprise posts by merchant id and page number with a view that
 * receives each loaded page.
 */
package com.braneria.ui.emotional_institution.enterprise;

import com.braneria.model.entity.enterprise.EnterpriseEntity;
import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;

public interface EnterpriseContract {
    interface EnterprisePresenterContract extends Presenter<EnterpriseViewContract> {

        /**
         * pageNo starts at 1 in the calling fragment and grows by one for each further page.
         */
        void loadEnterprises(long merchantId, int pageNo);
    }

    interface EnterpriseViewContract extends MvpView {
        void showEnterprises(EnterpriseEntity enterpriseEntity);

    }
}
