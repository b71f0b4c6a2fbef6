/*
 * Supports setting a password with captcha and verification-code steps: requestGeetestInfo and
 * verifyGeetest run the Geetest captcha, sendCaptcha requests a verification code, and setPassword
 * submits the new password. Unlike the login presenters, sendCaptcha takes its request map from
 * the caller instead of building fixed values, and a passed captcha is reported through
 * onVerifySuccess. The presenter itself enforces no order between these calls.
 */
package com.braneria.presenter.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.braneria.base.BasePresenter;
import com.braneria.contract2.CaptchaContract;
import com.braneria.model.entity.geetest.GeetestCheckModel;
import com.braneria.model.entity.geetest.GeetestResultModel;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.Map;

public class WithdrawPwdPresenter extends BasePresenter<CaptchaContract.CaptchaView>
		implements CaptchaContract.CaptchaPresenter {
	public WithdrawPwdPresenter(CaptchaContract.CaptchaView view) {
		super(view);
	}

	@Override public void setPassword(Map<String, Object> params) {
		view.showLoading("加载中...");
		// The caller's map is sent unchanged; success is reported through onPasswordSet.
		addDisposable(apiService.setPwd(params).compose(RxSchedulers.applySchedulers()).subscribe(response -> {
			view.hideLoading();
			if (isSuccess(response)) {
				view.onPasswordSet();
			} else {
				view.onResponseError(response);
			}
		}, e -> {
			view.hideLoading();
			view.onError2(e);
		}));
	}

	@Override public void requestGeetestInfo(Map<String, Object> params) {
		addDisposable(
				apiService.getGeetestCapInfo(params).compose(RxSchedulers.applySchedulers()).subscribe(response -> {
					if (isSuccess(response)) {
						view.onGeetestInfo(response.getData());
					} else {
						view.onResponseError(response);
					}
				}, e -> view.onError2(e)));
	}

	@Override public void verifyGeetest(GeetestCheckModel geetestCheckModel) {
		addDisposable(apiService.geetestCheck(geetestCheckModel)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(response -> {
					// Only a successful response is parsed; its status must equal "success",
					// compared null-safely, for onVerifySuccess, otherwise onGeetestFailed.
					if (isSuccess(response)) {
						//转换返回对象  判断是否认证通过
						GeetestResultModel result =
								new Gson().fromJson(response.getData(), GeetestResultModel.class);
						//验证成功
						if (TextUtils.equals(result.getStatus(), "success")) {
							view.onVerifySuccess();
						} else {
							view.onGeetestFailed();
						}
					} else {
						view.onResponseError(response);
					}
				}, e -> {
					// A thrown error both marks the check failed and reaches onError2.
					view.onGeetestFailed();
					view.onError2(e);
				}));
	}

	@Override public void sendCaptcha(Map<String, Object> params) {
		view.showLoading("加载中...");
		addDisposable(apiService.getVerifyCode(params).compose(RxSchedulers.applySchedulers()).subscribe(response -> {
			view.hideLoading();
			if (isSuccess(response)) {
				view.onVerifyRequired(response.getData());
			} else {
				view.onResponseError(response);
			}
		}, e -> {
			view.hideLoading();
			view.onError2(e);
		}));
	}
}
