package com.braneria.contract.pay;

import com.braneria.model.entity.live.CreatePayOrderEntity;
import com.braneria.model.entity.web.WebPayEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

import ydk.core.permissions.PermissionRequest;

/**
 * Pay screen: the presenter pays from web order parameters and requests permissions; the view is
 * told when the permissions are granted and receives the created order.
 */
public interface PayContract {

    interface View2 extends MvpView {

        void onPermissionsGranted();

        void onOrderCreated(CreatePayOrderEntity entity, int payWay);

    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {

        void payOrder(WebPayEntity.DataBean.OrderParamBean orderParam);

        void requestPermissions(PermissionRequest permissionRequest);

    }
}
