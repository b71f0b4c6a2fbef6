/*
 * Drives the Alipay authorisation screen in three steps: a permission request for phone state and
 * storage, a fetch of authorisation parameters that the view receives through showAuthParams, and
 * a submission of the user's authorisation data whose success is reported through onAuthVerified.
 * Each network call shows loading first and hides it on both the success and error paths before
 * reporting to the view.
 */
package com.braneria.presenter.user;

import android.Manifest;

import com.braneria.base.BasePresenter;
import com.braneria.contract2.AlipayAuthContract;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.modulebase.util.log.LogUtil;

import java.util.Map;

import ydk.core.permissions.PermissionRequest;

public class AuthAlipayPresenter extends BasePresenter<AlipayAuthContract.AlipayAuthView>
		implements AlipayAuthContract.AlipayAuthPresenter {
	public AuthAlipayPresenter(AlipayAuthContract.AlipayAuthView view) {
		super(view);
	}

	@Override public void requestPermission(PermissionRequest request) {
		// The next step runs once, after both permissions have been granted.
		final int[] grantedCount = {0};
		addDisposable(request.requestEach(Manifest.permission.READ_PHONE_STATE
				, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.subscribe(pp -> {
					if (pp.granted) {
						// 用户已经同意该权限
						LogUtil.printObject("用户允许权限");
						if (++grantedCount[0] == 2) {
							view.onPermissionsGranted();
						}
					} else if (pp.shouldShowRequestPermissionRationale) {
						// 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,
						// 那么下次再次启动时，还会提示请求权限的对话框
						LogUtil.info("用户拒绝了权限申请");
						// A denial that may still be asked again gets onWarning, while a permanent
						// denial below gets onMessage with the same text.
						view.onWarning("权限未开启，影响正常使用");
					} else {
						// 用户拒绝了该权限，并且选中『不再询问』
						LogUtil.info("用户拒绝，并且选择不再提示");
						view.onMessage("权限未开启，影响正常使用");
					}
				}, e -> LogUtil.info(e.getMessage()))
		);
	}

	@Override public void fetchAuthParams() {
		view.showLoading("");
		addDisposable(apiService.getParams()
				.compose(RxSchedulers.applySchedulers())
				.subscribe(response -> {
					view.hideLoading();
					if (isSuccess(response)) {
						LogUtil.printObject("status--" + response.getData());
						view.showAuthParams(response.getData());
					}else {
						view.onResponseError(response);
					}
				}, e -> {
					view.hideLoading();
					view.onError2(e);
				}));
	}

	@Override public void submitAuthInfo(Map<String, Object> params) {
		view.showLoading("验证中...");
		addDisposable(apiService.getZhimaUserInfo(params)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(response -> {
					view.hideLoading();
					if (isSuccess(response)) {
						view.onAuthVerified();
					}else {
						view.onResponseError(response);
					}
				},e->{
					view.hideLoading();
					view.onError2(e);
				}));
	}
}
