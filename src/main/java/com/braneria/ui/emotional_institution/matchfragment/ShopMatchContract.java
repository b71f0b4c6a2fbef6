/*
 * Pairs the view callbacks of the merchant guest list (apply result, a page of records) with the
 * presenter calls that produce them.
 */
package com.braneria.ui.emotional_institution.matchfragment;

import com.braneria.model.entity.shop.ShopMatchEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

public class ShopMatchContract {
    interface View2 extends MvpView {


        void onApplySuccess(Object data);

        void showRecords(ShopMatchEntity data);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {


        void applyMatchmaker(long matchmakerId, long merchantId);

        void loadRecords(int page, long merchantId);
    }
}
