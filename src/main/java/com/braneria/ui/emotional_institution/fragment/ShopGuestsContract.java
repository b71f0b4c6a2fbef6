/*
 * Pairs a presenter that loads one page of a merchant's guests with a view that receives the
 * resulting entity for display.
 */
package com.braneria.ui.emotional_institution.fragment;

import com.braneria.model.entity.shop.ShopGuestsEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

public interface ShopGuestsContract {
    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void loadGuests(long merchantId,int pageNo);
    }

    interface View2 extends MvpView {
        void showGuests(ShopGuestsEntity entity);
    }
}
