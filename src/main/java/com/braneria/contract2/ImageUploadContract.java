package com.braneria.contract2;

import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.valdaren.network.io.entity.UploadInfo;

import ydk.core.permissions.PermissionRequest;

public interface ImageUploadContract {

    /**
     * onUploadStart and onUploadComplete bracket an upload; onUploadSuccess carries its result.
     */
    interface ImageUploadView extends MvpView {
        void showImage(String picUrl);
        void onUploadSuccess(UploadInfo uploadInfo);
        void onUploadStart();
        void onUploadComplete();
    }

    /**
     * Camera permission is requested apart from the general permission request, so callers pick
     * which one to ask for.
     */
    interface ImageUploadPresenter extends Presenter<ImageUploadView> {

        void uploadImage(String localPath, int taxis);

        void requestPermission(final PermissionRequest permissionRequest);

        void requestCameraPermission(PermissionRequest permissionRequest);
    }
}
