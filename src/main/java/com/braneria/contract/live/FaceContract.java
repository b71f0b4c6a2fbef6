/*
 * Declares the view and presenter for face detection and photo upload. Both presenter calls take
 * an Android Bitmap, and both view callbacks also receive a Bitmap next to their result.
 */
package com.braneria.contract.live;

import android.graphics.Bitmap;

import com.braneria.model.entity.home.FaceEntity;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.valdaren.network.io.entity.UploadInfo;

import java.util.List;

public interface FaceContract {
    interface View2 extends MvpView {
        /**
         * Detection results arrive as a list, so one call can report several FaceEntity entries or
         * an empty list.
         */
        void showFaceResult(List<FaceEntity> list, Bitmap bitmap);

        void showUploadResult(UploadInfo uploadInfo, Bitmap bitmap);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        /**
         * url and filePath are plain strings. Nothing here limits their values.
         */
        void detectFace(String url, Bitmap bitmap);

        void uploadPhoto(String filePath, Bitmap bitmap);
    }
}
