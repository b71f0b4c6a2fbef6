/*
 * Defines the contract between MatchMakerRequirementPresenter and its view. The presenter submits
 * or loads a requirement, loads charge items and creates a pay order, and the view receives each
 * result through a matching callback.
 */
package com.braneria.ui.matchmakerrequirement;

import com.braneria.model.entity.live.ChargeItemEntity;
import com.braneria.model.entity.live.ExtEntity;
import com.braneria.model.entity.live.BraneriaCurrencyAccountEntity;
import com.braneria.model.entity.matchmaker.CusromizedEntity;
import com.braneria.model.entity.matchmaker.MatchMakerParam;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.modulebase.entity.ResponseEntity;

import java.util.List;

public interface MatchMakerContract {

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {

        void submitRequirement(MatchMakerParam params);

        void loadRequirement();

        void loadChargeItems();

        /**
         * The pay channel and product id are read from the entity, and the channel is handed back
         * unchanged to showPayOrder together with the order's ext data.
         */
        void createPayOrder(CusromizedEntity entity);
    }


    interface View2 extends MvpView {

        void onSubmitted(ResponseEntity entity);

        void showChargeItems(List<ChargeItemEntity> entities);

        void showCurrencyAccount(BraneriaCurrencyAccountEntity accountEntity);

        void showPayOrder(ExtEntity entity, int payChannel);
    }

}
