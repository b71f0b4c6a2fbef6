package com.braneria.contract2;

import com.braneria.model.entity.AlipayAuthParamsEntity;
import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.Map;

import ydk.core.permissions.PermissionRequest;

/**
 * 支付宝授权契约接口
 */
public interface AlipayAuthContract {

    /**
     * Callbacks for the view: granted permissions, the fetched parameters and a verified auth each
     * have their own method.
     */
    interface AlipayAuthView extends MvpView {
        void showAuthParams(AlipayAuthParamsEntity authParams);
        void onPermissionsGranted();
        void onAuthVerified();
    }

    interface AlipayAuthPresenter extends Presenter<AlipayAuthView> {
        /**
         * Fetching parameters and submitting the result are separate calls; submitAuthInfo takes
         * an untyped field map.
         */
        void fetchAuthParams();
        void submitAuthInfo(Map<String, Object> authMap);
        void requestPermission(final PermissionRequest permissionRequest);
    }
}
