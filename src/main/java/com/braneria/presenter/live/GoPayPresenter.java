/*
 * Drives a recharge screen. loadChargeItems lists the items that can be bought. createOrder turns
 * a chosen item and pay type into an order for showPayOrder, and loadBalance shows the currency
 * account. Each request sends a failed response to onResponseError and an exception to onError2.
 * loadBalance calls the same endpoint and view method as loadAccount in GiftListPresenter.
 */
package com.braneria.presenter.live;

import com.braneria.base.BasePresenter;
import com.braneria.contract.live.ChargeContract;
import com.braneria.model.entity.live.ChargeItemEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.RxSchedulers;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

public class GoPayPresenter extends BasePresenter<ChargeContract.View2> implements ChargeContract.Presenter {

    public GoPayPresenter(ChargeContract.View2 v) {
        super(v);
    }

    /**
     * 获取充值项列表
     *
     */
    @Override
    public void loadChargeItems() {
        Map<String, Object> map = new HashMap<>();
        // channelType is fixed at 1 for every item request.
        map.put("channelType",1);

        addDisposable(apiService.getChargeInfoList(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> {
                    if (isSuccess(res)) {
                        view.showChargeItems(res.getData());
                    } else {
                        view.onResponseError(res);
                    }
                }, e -> {
                    view.onError2(e);
                }));
    }

    /**
     * 生成充值订单
     *
     */
    @Override
    public void createOrder(final ChargeItemEntity entity, final int payType) {
        // If the item is null, or no user is stored under user_info, createOrder returns silently,
        // with no request and no view callback.
        if (entity == null) {
            return;
        }
        UserEntity userEntity = (UserEntity) Hawk.get("user_info");
        if (userEntity == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Only the pay type and the item's kid are sent. The stored user is checked for presence,
        // but none of its fields go into the map.
        map.put("payChannel",payType);
        map.put("productId",entity.getKid());

        addDisposable(apiService.createRechargeBraneriaOrder(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> {
                    if (isSuccess(res)) {
                        // payType is handed back with the order data, so the view receives the
                        // choice made when the call was made.
                        view.showPayOrder(res.getData(),payType);
                    } else {
                        view.onResponseError(res);
                    }
                }, e -> {
                    view.onError2(e);
                }));
    }


    /**
     * 获取账户余额
     *
     */
    @Override
    public void loadBalance() {
        addDisposable(apiService.getBraneriaCurrencyAccount()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> {
                    if (isSuccess(res)) {
                        view.showAccount(res.getData());
                    } else {
                        view.onResponseError(res);
                    }
                }, e -> {
                    view.onError2(e);
                }));

    }

}
