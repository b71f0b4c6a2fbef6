/*
 * Completes the Flowable built in LoginInputCodePresenter.nimLogin from the NimUIKit login result:
 * success publishes the session through UserSessionUtils, caches the LoginInfo in Hawk under
 * "yx_login_info" and emits the stored LoginEntity once before completing, while a failure or
 * exception ends the stream with an error.
 */
package com.braneria.presenter.user;

import com.braneria.model.entity.user.LoginEntity;
import com.braneria.utils.UserSessionUtils;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.hawk.Hawk;

import io.reactivex.FlowableEmitter;

final class NimLoginCallback implements RequestCallback<LoginInfo> {
	final FlowableEmitter emitter;
	final LoginEntity loginEntity;
	final LoginInputCodePresenter presenter;

	NimLoginCallback(LoginInputCodePresenter presenter,
			FlowableEmitter emitter, LoginEntity entity) {
		this.presenter = presenter;
		this.emitter = emitter;
		this.loginEntity = entity;
	}

	@Override public void onSuccess(LoginInfo loginInfo) {
		// 订阅被取消则直接结束
		if (emitter.isCancelled()) {
			return;
		}
		UserSessionUtils.notifyLoginChanged(loginInfo);
		//缓存登录信息
		Hawk.put("yx_login_info", loginInfo);
		//发送登录对象
		emitter.onNext(loginEntity);
		//登录完成
		emitter.onComplete();
	}

	@Override public void onFailed(int param) {
		// The failure code is dropped, so every failure carries the same fixed message.
		emitter.onError(new Throwable("登录失败"));
	}

	@Override public void onException(Throwable parm) {
		emitter.onError(parm);
	}
}
