/*
 * Carries out the marriage-seeking view's requests and reports back through the view's callbacks.
 * submitApply posts a filled SubmitApplyParm. requestPermissions gates the image picker, and
 * uploadImage sends a chosen file and returns its UploadInfo. Each subscription is handed to
 * addDisposable, and responses pass through RxSchedulers.applySchedulers before reaching the view.
 */
package com.braneria.ui.marriageseeking;

import android.Manifest;

import com.braneria.base.BasePresenter;
import com.braneria.model.entity.SubmitApplyParm;
import com.braneria.modulebase.service.UploadService;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.modulebase.util.log.LogUtil;
import com.valdaren.network.io.entity.UploadInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import ydk.core.permissions.PermissionRequest;

public class MarriageSeekingPresenter extends BasePresenter<MarriageSeekingContract.IView> implements MarriageSeekingContract.Presenter {


    public MarriageSeekingPresenter(MarriageSeekingContract.IView view) {
        super(view);
    }

    @Override
    public void submitApply(SubmitApplyParm parm) {
        // A null data field fails when unboxed to boolean. The error is then passed to onError2.
        addDisposable(apiService.submitApply(parm)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(entity -> {
                    // A successful response passes its boolean data to onPublishResult; any other
                    // response goes to onResponseError instead.
                    if (isSuccess(entity))
                        view.onPublishResult(entity.getData());
                    else view.onResponseError(entity);
                }, throwable -> view.onError2(throwable))
        );
    }

    /**
     * Handles each emitted result on its own; the picker opens once both permissions are granted.
     */
    public void requestPermissions(PermissionRequest request) {
        // A one-element array lets the lambda increment a count that must stay effectively final.
        // requestEach emits one result per permission, so the count reaches 2 only when camera and
        // storage are both granted. A denial of either leaves the picker closed for this request.
        int[] grantedCount = {0};
        addDisposable(request.requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        LogUtil.printObject("用户允许权限");
                        // 权限已被授予。
                        // Open only after both requested permissions are granted.
                        if (++grantedCount[0] == 2) {
                            view.openImagePicker();
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        LogUtil.info("用户拒绝了权限申请");
                        // 用户拒绝了权限的申请。
                        view.onWarning("权限未开启，影响正常使用");
                    } else {
                        LogUtil.info("用户拒绝，并且选择不再提示");
                        // 用户拒绝了权限的申请，
                        // 并且选择了 “不再提示”
                        view.onMessage("权限未开启，影响正常使用");
                    }
                }, throwable -> LogUtil.info(throwable.getMessage()))
        );
    }

    /**
     * Shows a loading indicator, uploads the file at path, and hands the result to
     * onUploadSuccess.
     */
    public void uploadImage(String path) {
        view.showLoading("数据提交中...");
        UploadService uploadService = new UploadService();
        addDisposable(Observable.just(path)
                .flatMap(new Function<String, ObservableSource<UploadInfo>>() {
                    @Override
                    public ObservableSource<UploadInfo> apply(String folder) throws Exception {
                        // The parameter named folder is the file path passed to uploadImage.
                        return uploadService.upload(folder);
                    }
                }).compose(RxSchedulers.applySchedulers())
                .subscribe(uploadInfo -> {
                    // Emissions not marked completed are ignored; the loading indicator is hidden
                    // here on completion or in the error handler.
                    if (uploadInfo.isCompleted()) {
                        view.onUploadSuccess(uploadInfo);
                        view.hideLoading();
                    }
                }, throwable -> {
                    view.hideLoading();
                    view.onError2(throwable);
                })
        );
    }
}
