/*
 * Picks, uploads and applies a user photo: permission requests open the camera (camera and
 * storage) or the album (storage only), uploadImage sends the chosen file, and handleUploadResult
 * decides what to do with the uploaded URL. Loading starts in uploadImage and is hidden in
 * whichever branch finishes the flow.
 */
package com.braneria.presenter.user;

import android.Manifest;

import com.braneria.base.BasePresenter;
import com.braneria.contract2.ImageUploadContract;
import com.braneria.modulebase.service.UploadService;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.modulebase.util.log.LogUtil;
import com.valdaren.network.io.entity.UploadInfo;

import java.util.HashMap;
import java.util.Map;

import ydk.core.permissions.PermissionRequest;

public class UploadUserPhotoPresenter extends BasePresenter<ImageUploadContract.ImageUploadView>
		implements ImageUploadContract.ImageUploadPresenter {

	public UploadUserPhotoPresenter(ImageUploadContract.ImageUploadView view) {
		super(view);
	}

	/**
	 * select 1 only shows the uploaded image URL; any other value, for example 0, also saves it as
	 * userImg through updateByUserId and reports onUploadSuccess once the server accepts it.
	 */
	private void handleUploadResult(UploadInfo result, int select) {
		if (select == 1) {
			view.hideLoading();
			view.showImage(result.getUrl());
		} else {
			// 上传后更新用户头像
			Map<String, Object> params = new HashMap<>();
			params.put("userImg", result.getUrl());
			addDisposable(apiService.updateByUserId(params)
					.compose(RxSchedulers.applySchedulers())
					.subscribe(response -> {
						view.hideLoading();
						if (isSuccess(response)) {
							view.onUploadSuccess(result);
						} else {
							view.onResponseError(response);
						}
					}, e -> {
						view.hideLoading();
						view.onError2(e);
					}));
		}
	}

	@Override public void requestPermission(PermissionRequest request) {
		// The capture starts once, after both permissions have been granted.
		final int[] grantedCount = {0};
		addDisposable(request.requestEach(Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.subscribe(pp -> {
					if (pp.granted) {
						// 用户已经同意该权限
						LogUtil.printObject("用户允许权限");
						if (++grantedCount[0] == 2) {
							view.openCamera();
						}
					} else if (pp.shouldShowRequestPermissionRationale) {
						// 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,
						// 那么下次再次启动时，还会提示请求权限的对话框
						LogUtil.info("用户拒绝了权限申请");
						// A denial that may be asked again gets onWarning; a permanent denial gets
						// onMessage with the same text.
						view.onWarning("权限未开启，影响正常使用");
					} else {
						// 用户拒绝了该权限，并且选中『不再询问』
						LogUtil.info("用户拒绝，并且选择不再提示");
						view.onMessage("权限未开启，影响正常使用");
					}
				}, e -> LogUtil.info(e.getMessage())));
	}

	@Override public void requestStoragePermission(PermissionRequest request) {
		addDisposable(request.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.subscribe(pp -> {
					if (pp.granted) {
						// 用户已经同意该权限
						LogUtil.printObject("用户允许权限");
						// Only one permission is asked here, so no counter is kept and a grant
						// opens the album directly.
						view.openAlbum();
					} else if (pp.shouldShowRequestPermissionRationale) {
						// 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,
						// 那么下次再次启动时，还会提示请求权限的对话框
						LogUtil.info("用户拒绝了权限申请");
						view.onWarning("权限未开启，影响正常使用");
					} else {
						// 用户拒绝了该权限，并且选中『不再询问』
						LogUtil.info("用户拒绝，并且选择不再提示");
						view.onMessage("权限未开启，影响正常使用");
					}
				}, e -> LogUtil.info(e.getMessage())));
	}

	@Override public void uploadImage(String imagePath, int select) {
		view.showLoading("上传中...");
		addDisposable(new UploadService()
				.uploadHead(imagePath)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(result -> {
					// Incomplete results are ignored, leaving loading visible until a completed
					// result or an error arrives.
					if (result.isCompleted()) {
						handleUploadResult(result, select);
					}
				}, e -> {
					view.hideLoading();
					view.onError2(e);
				}));
	}
}
