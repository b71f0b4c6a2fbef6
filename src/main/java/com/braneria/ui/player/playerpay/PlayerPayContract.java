/*
 * Pairs the purchase screen's view callbacks with three presenter requests: the options list, the
 * current membership for a merchant, and order creation, whose result returns through startPay.
 */
package com.braneria.ui.player.playerpay;

import com.braneria.model.entity.player.PlayerPayBean;
import com.braneria.model.entity.player.PlayerPayEntity;
import com.braneria.model.entity.player.PlayerVipEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.List;

public interface PlayerPayContract {

    interface View2  extends MvpView {
        void showVipInfo(PlayerVipEntity vipInfo);
        void showPayItems(List<PlayerPayEntity> items);
        void startPay(PlayerPayBean orderEntity, int payType);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void requestPayItems();
        void requestVipInfo(long merchantId);
        /**
         * payType is the channel picked in the payment popup, and it comes back unchanged as
         * startPay's second argument.
         */
        void requestPay(int payType, long kid, long merchantId);
    }
}
