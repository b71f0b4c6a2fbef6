/*
 * Edits the current user's profile: it uploads an avatar file, reloads the user record and saves
 * profile changes. loadUserInfo writes the fetched record back to Hawk under "user_info", the same
 * key it reads the user id from, so later reads of that key see the fresh copy.
 */
package com.braneria.presenter.user;

import com.braneria.base.BasePresenter;
import com.braneria.contract2.ProfileContract;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.service.UploadService;
import com.braneria.modulebase.util.RxSchedulers;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

public class EditUserInfoPresenter extends BasePresenter<ProfileContract.ProfileView>
		implements ProfileContract.ProfilePresenter {

	public EditUserInfoPresenter(ProfileContract.ProfileView view) {
		super(view);
	}

	@Override public void uploadAvatar(String path) {
		view.showLoading("上传中...");
		addDisposable(new UploadService()
				.uploadHead(path)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(result -> {
					view.hideLoading();
					// Loading is hidden for every emitted result, but only a completed one reaches
					// onUploadSuccess; an incomplete one is dropped.
					if (result.isCompleted()) {
						view.onUploadSuccess(result);
					}
				}, throwable -> {
					view.hideLoading();
					view.onError2(throwable);
				}));
	}

	@Override public void loadUserInfo(boolean isInit) {
		UserEntity user = Hawk.get("user_info");
		// With no cached user, neither loading nor a request is started.
		if (user != null) {
			long id = user.getUserId();
			view.showLoading("加载中...");
			Map<String, Object> params = new HashMap<>();
			params.put("userId", id);
			addDisposable(apiService.getUserInfo(params)
					.compose(RxSchedulers.applySchedulers())
					.subscribe(response -> {
						view.hideLoading();
						if (isSuccess(response)) {
							UserEntity userEntity = response.getData();
							Hawk.put("user_info",userEntity);
							// isInit is passed through to the view unchanged.
							view.showUserInfo(userEntity,isInit);
						} else {
							view.onResponseError(response);
						}
					},e->{
						view.hideLoading();
						view.onError2(e);
					}));
		}
	}

	@Override public void updateProfile(Map<String, Object> params) {
		view.showLoading("资料更新中...");
		addDisposable(apiService.updateByUserId(params)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(response -> {
					view.hideLoading();
					if (isSuccess(response)) {
						view.onSaveSuccess();
					} else if (response.getIntCode() == 1008) {
						view.onNicknameTaken(response.getMsg());
					} else {
						view.onResponseError(response);
					}
				}, e -> {
					view.hideLoading();
					view.onError2(e);
				}));
	}
}
