/*
 * Pairs a view and presenter that load a currency account and a gift list. Each load call has a
 * matching show callback that takes the resulting entity.
 */
package com.braneria.contract.live;

import com.braneria.model.entity.live.GiftListEntity;
import com.braneria.model.entity.live.BraneriaCurrencyAccountEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

public interface CurrencyAccountContract {
    interface View2 extends MvpView {
        void showAccount(BraneriaCurrencyAccountEntity braneriaCurrencyAccountEntity);

        void showGifts(GiftListEntity giftListEntity);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void loadAccount();

        void loadGifts();
    }
}
