package com.braneria.contract2;

import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.valdaren.network.io.entity.UploadInfo;

import ydk.core.permissions.PermissionRequest;

public interface ImageUploadContract {

    /**
     * openCamera and openAlbum follow a granted permission request; onUploadSuccess carries an
     * upload's result.
     */
    interface ImageUploadView extends MvpView {
        void showImage(String picUrl);
        void onUploadSuccess(UploadInfo uploadInfo);
        void openCamera();
        void openAlbum();
    }

    /**
     * Storage permission alone is requested apart from the camera and storage request, so callers
     * pick which one to ask for.
     */
    interface ImageUploadPresenter extends Presenter<ImageUploadView> {

        void uploadImage(String localPath, int taxis);

        void requestPermission(final PermissionRequest permissionRequest);

        void requestStoragePermission(PermissionRequest permissionRequest);
    }
}
