/*
 * Saves and loads the user's dating match preferences: saveHeart sends the caller's map unchanged,
 * and refreshHeart builds its own query from the userId of the user cached in Hawk under
 * "user_info". Both show loading before the request and hide it before reporting success, a server
 * error or a thrown error to the view.
 */
package com.braneria.presenter.user;

import com.braneria.base.BasePresenter;
import com.braneria.contract2.HeartContract;
import com.braneria.modulebase.entity.MyHeartEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.RxSchedulers;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

public class EditMyHeartPresenter extends BasePresenter<HeartContract.HeartView>
		implements HeartContract.HeartPresenter {
	public EditMyHeartPresenter(HeartContract.HeartView view) {
		super(view);
	}

	@Override public void saveHeart(Map<String, Object> params) {
		view.showLoading("资料更新中...");
		addDisposable(apiService.updateDatingMatchByUserId(params)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(response ->{
					view.hideLoading();
					if (isSuccess(response)) {
						view.onHeartSaved();
					} else {
						view.onResponseError(response);
					}
				},e ->{
					view.hideLoading();
					view.onError2(e);
				}));
	}

	@Override public void refreshHeart() {
		view.showLoading("信息加载中...");
		UserEntity user = Hawk.get("user_info");
		// No request is made when nothing is cached under that key.
		if (user != null){
			long id = user.getUserId();
			Map<String, Object> params = new HashMap<>();
			params.put("userId", id);
			addDisposable(apiService.selectByUserId(params)
					.compose(RxSchedulers.applySchedulers())
					.subscribe(response -> {
						view.hideLoading();
						if (isSuccess(response)) {
							MyHeartEntity heartEntity = response.getData();
							view.showHeart(heartEntity);
						} else {
							view.onResponseError(response);
						}
					},e ->{
						view.hideLoading();
						view.onError2(e);
					}));
		}
	}
}
