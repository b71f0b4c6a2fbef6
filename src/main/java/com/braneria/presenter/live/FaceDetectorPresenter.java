/*
 * Sends an image url with the stored user's id to getUserLikeFaceList, and uploads a head image
 * file through UploadService. This class never reads the bitmap argument; it only passes it back
 * to the view beside each result, so the reply stays paired with its image. A failed detectFace
 * response goes to onResponseError, and exceptions from either call go to onError2.
 */
package com.braneria.presenter.live;

import android.graphics.Bitmap;

import com.braneria.base.BasePresenter;
import com.braneria.contract.live.FaceContract;
import com.braneria.model.entity.home.FaceParm;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.service.UploadService;
import com.braneria.modulebase.util.RxSchedulers;
import com.orhanobut.hawk.Hawk;

public class FaceDetectorPresenter extends BasePresenter<FaceContract.View2> implements FaceContract.Presenter {

    public FaceDetectorPresenter(FaceContract.View2 v) {
        super(v);
    }

    /**
     * 提交图片地址，获取人脸检测结果
     *
     */
    @Override
    public void detectFace(String url,final Bitmap bmp) {
        // The user is read from Hawk under user_info. If no user is stored, no FaceParm is built
        // and the method returns without a request or any view call.
        UserEntity userEntity = Hawk.get("user_info");

        FaceParm mParm = null;
        if (userEntity != null){
            mParm = new FaceParm(url,1,userEntity.getUserId());
        }
        if (mParm == null) {
            return;
        }
        addDisposable(apiService.getUserLikeFaceList(mParm)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> {
                    if (isSuccess(res)) {
                        view.showFaceResult(res.getData(), bmp);
                    } else {
                        view.onResponseError(res);
                    }
                }, e -> {
                    view.onError2(e);
                }));
    }

    /**
     * 上传头像文件
     *
     */
    @Override
    public void uploadPhoto(String filePath, final Bitmap bmp) {
        addDisposable(new UploadService().uploadHead(filePath).subscribe(info -> {
            // Emissions whose isCompleted is false are dropped.
            if (info.isCompleted()) {
                view.showUploadResult(info, bmp);
            }
        }, e -> {
            view.onError2(e);
        }));
    }
}
