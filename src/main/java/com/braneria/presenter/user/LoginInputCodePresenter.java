/*
 * Handles phone login by SMS code: sendSmsCode asks the server to send a code, and
 * loginWithSmsCode posts the code and, on success, chains a NimUIKit login. Both steps form one
 * Flowable, so the view gets onLoginSuccess only after both succeed, and a failure from either
 * arrives at the single error handler. requestGeetestInfo and verifyGeetest fetch and check a
 * Geetest captcha without any loading indicator.
 */
package com.braneria.presenter.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.braneria.base.BasePresenter;
import com.braneria.contract2.LoginContract;
import com.braneria.model.entity.geetest.GeetestCheckModel;
import com.braneria.model.entity.geetest.GeetestResultModel;
import com.braneria.model.entity.user.LoginEntity;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.RxSchedulers;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class LoginInputCodePresenter extends BasePresenter<LoginContract.LoginView>
		implements LoginContract.LoginPresenter2 {

	public LoginInputCodePresenter(LoginContract.LoginView view) {
		super(view);
	}

	@Override public void sendSmsCode(String phone) {
		view.showLoading("加载中...");
		Map<String, Object> params = new HashMap<>();
		// serviceCode 4 and verifyType 0 are the same fixed values
		// LoginInputPhonePresenter.sendSmsCode sends; only verifyKey varies with the phone.
		params.put("serviceCode", 4);
		params.put("verifyKey", phone);
		params.put("verifyType", 0);
		addDisposable(apiService.getVerifyCode(params)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(response -> {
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

	/**
	 * Wraps the callback-based NimUIKit login in a Flowable that NimLoginCallback drives: it emits
	 * the given LoginEntity once and completes on success, or ends with an error.
	 */
	private Flowable<LoginEntity> nimLogin(LoginEntity entity) {
		// 登录云信，成功后发送登录对象
		return Flowable.create(e -> {
			if (e.isCancelled()) {
				return;
			}

			UserEntity user = entity.getUser();
			AuthInfoEntity authInfo = entity.getAuthInfo();

			// 无法拿到用户信息抛出一个错误
			if (user == null || authInfo == null) {
				e.onError(new Throwable("登录失败"));
				return;
			}

			RequestCallback<LoginInfo> callback = new NimLoginCallback(this, e, entity);
			// 注册取消回调
			e.setCancellable(new LoginCancelAction(this));
			// 发起登录请求
			LoginInfo info = new LoginInfo(String.valueOf(user.getUserId()), String.valueOf(user.getUserId()));
			NimUIKit.login(info, callback);
		}, BackpressureStrategy.BUFFER);
	}

	@Override public void loginWithSmsCode(String phone, String smsCode) {
		view.showLoading("登录中...");
		Map<String, Object> params = new HashMap<>();
		params.put("phone", phone);
		params.put("userChannel", "SLAPP-android");
		params.put("verifyCode", smsCode);
		params.put("verifyServiceCode", 4);
		params.put("jpushId", 4);
		addDisposable(apiService.loginOrRegByVerifyCodeAsync(params)
				.flatMap(entity -> isSuccess(entity) ? nimLogin(entity.getData()) : Flowable.error(new Throwable(entity.getMsg())))
				.compose(RxSchedulers.applyFlowableSchedulers())
				.subscribe(entity -> {
					view.hideLoading();
					view.onLoginSuccess(entity);
				}, e -> {
					// Errors are reported twice: through the generic onError2 and through
					// onLoginError.
					view.hideLoading();
					view.onError2(e);
					view.onLoginError(e);
				}));
	}

	@Override public void requestGeetestInfo(Map<String, Object> params) {
		addDisposable(apiService.getGeetestCapInfo(params)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(response -> {
					if (isSuccess(response)) {
						view.onGeetestInfo(response.getData());
					} else {
						view.onResponseError(response);
					}
				}, e -> view.onError2(e)));
	}

	@Override public void verifyGeetest(GeetestCheckModel geetestCheckModel){
		addDisposable(apiService.geetestCheck(geetestCheckModel)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(response ->{
					if (isSuccess(response)) {
						//转换返回对象  判断是否认证通过
						GeetestResultModel result = new Gson().fromJson(response.getData(), GeetestResultModel.class);
						//验证成功
						if (TextUtils.equals(result.getStatus(),"success")){
							view.onGeetestSuccess();
						}else{
							view.onGeetestFailed();
						}
					}else{
						view.onResponseError(response);
					}
				},e -> {
					// A thrown error is treated as a failed check as well as being passed to
					// onError2.
					view.onGeetestFailed();
					view.onError2(e);
				}));
	}
}
