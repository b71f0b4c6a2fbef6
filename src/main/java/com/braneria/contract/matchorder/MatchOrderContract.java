/*
 * Declares the view and presenter for matchmaker orders. The presenter loads pages of orders,
 * searches matchmakers, submits and pays orders, and updates an order's status. Results reach the
 * view as order lists, pay orders, RTC token entities, a ResponseEntity with an int type, or
 * message and error strings.
 */
package com.braneria.contract.matchorder;

import com.braneria.model.entity.live.AliRtcTokenEntity;
import com.braneria.model.entity.live.CreatePayOrderEntity;
import com.braneria.model.entity.matchmaker.MatchMakerParam;
import com.braneria.model.entity.matchmaker.MyorderEntity;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.modulebase.entity.ResponseEntity;

import java.util.List;
import java.util.Map;

public interface MatchOrderContract {
    interface View2 extends MvpView {
        void showOrders(List<MyorderEntity.EntitiesBean> orders);
        void showOrderUser(MyorderEntity.EntitiesBean.MatchmakerUserVO matchmakerUserVO, String typeCard);
        void showPayOrder(CreatePayOrderEntity order, int type, int payResult);
        void showPayToken(AliRtcTokenEntity rtcToken);
        void showOrderToken(AliRtcTokenEntity order);
        void showOrderResult(ResponseEntity response, int type);
        void showOrderMessage(String message);
        void showOrderError(String message);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        /**
         * orderNo is a String, while orderStatus and position are ints.
         */
        void updateOrderStatus(String orderNo, int orderStatus, int position);
        /**
         * payOrder takes all three arguments as strings, the total money amount included.
         */
        void payOrder(String totalMoney, String goOrderSn, String qyId);
        /**
         * submitOrder pairs an untyped map with the MatchmakerUserVO it concerns; this contract
         * does not fix the map's keys.
         */
        void submitOrder(Map<String, Object> map, MyorderEntity.EntitiesBean.MatchmakerUserVO item);
        void searchMatchmaker(MatchMakerParam matchMakerParam, int page, int desc);
        void loadOrders(int pageNo, int orderType);
    }
}
