/*
 * Submits profile text updates: the caller's map goes unchanged to updateByUserId, with loading
 * shown for the call and success reported through onSuccess. Errors hide loading and go to
 * onResponseError or onError2.
 */
package com.braneria.presenter.user;

import com.braneria.base.BasePresenter;
import com.braneria.contract2.SimpleActionContract;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.Map;

public class UserManifestoPresenter extends BasePresenter<SimpleActionContract.SimpleActionView>
		implements SimpleActionContract.SimpleActionPresenter {
	public UserManifestoPresenter(SimpleActionContract.SimpleActionView view) {
		super(view);
	}

	@Override public void submit(Map<String, Object> params) {
		view.showLoading("信息更新中...");
		addDisposable(apiService.updateByUserId(params)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(response -> {
					view.hideLoading();
					if (isSuccess(response)) {
						view.onSuccess();
					}else {
						view.onResponseError(response);
					}
				},e->{
					view.hideLoading();
					view.onError2(e);
				})
		);
	}
}
