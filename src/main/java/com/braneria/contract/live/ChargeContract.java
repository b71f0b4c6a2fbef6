/*
 * Binds a charging view to its presenter. The presenter loads charge items and the balance and
 * creates orders, and the view gets each result through a matching show callback.
 */
package com.braneria.contract.live;

import com.braneria.model.entity.live.ChargeItemEntity;
import com.braneria.model.entity.live.CreatePayOrderEntity;
import com.braneria.model.entity.live.BraneriaCurrencyAccountEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.List;

public interface ChargeContract {
    interface View2 extends MvpView {
        void showChargeItems(List<ChargeItemEntity> list);

        void showPayOrder(CreatePayOrderEntity createPayOrderEntity, int payWay);

        void showAccount(BraneriaCurrencyAccountEntity braneriaCurrencyAccountEntity);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void loadChargeItems();

        /**
         * createOrder and showPayOrder both carry an int payWay next to the entity.
         */
        void createOrder(ChargeItemEntity chargeItemEntity, int payWay);

        void loadBalance();
    }
}
