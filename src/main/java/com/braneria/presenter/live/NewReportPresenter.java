/*
 * Handles a report that may carry images. requestReportPermission asks for storage and camera
 * permissions and opens the image picker once both are granted. The public submitReport shows a
 * loading state and uploads every image. It collects the finished URLs, joins them with commas
 * into the report's informImg, and then hands the report to the private submitReport, which posts
 * it and hides the loading state. A report with no images skips the upload step and goes straight
 * to the private method.
 */
package com.braneria.presenter.live;

import android.Manifest;

import com.braneria.base.BasePresenter;
import com.braneria.contract.live.ReportContract;
import com.braneria.model.entity.user.ReportRequestParm;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.modulebase.service.UploadService;
import com.braneria.modulebase.util.log.LogUtil;
import com.valdaren.network.io.entity.UploadInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ydk.core.permissions.PermissionRequest;

/**
 * 举报
 */
public class NewReportPresenter extends BasePresenter<ReportContract.View2>
    implements ReportContract.Presenter {

  public NewReportPresenter(ReportContract.View2 view) {
    super(view);
  }

  /**
   * Used by both paths of the public overload. It clears the loading state that the public
   * overload showed, whether the post succeeds, fails or throws.
   */
  private void submitReport(ReportRequestParm parm) {
    addDisposable(apiService.report(parm).compose(RxSchedulers.applySchedulers())
        .subscribe(reportResponse -> {
          view.hideLoading();
          if (isSuccess(reportResponse)) {
            view.showReportSuccess();
          } else {
            view.onResponseError(reportResponse);
          }
        }, throwable -> {
          view.hideLoading();
          view.onError2(throwable);
        }));
  }

  @Override
  public void submitReport(ReportRequestParm parm, List<String> imgUrl) {
    view.showLoading("数据提交中...");
    // An empty image list posts the report at once. The list must not be null, since size is
    // called on it.
    if (imgUrl.size() == 0) {
      submitReport(parm);
      return;
    }
    // A new UploadService and a new result list are created on every call, so separate submissions
    // do not share upload state.
    final UploadService uploadService = new UploadService();
    ArrayList<String> imgUrls = new ArrayList<>();
    addDisposable(Observable.fromIterable(imgUrl)
        .observeOn(Schedulers.io())
        .flatMap(new Function<String, ObservableSource<UploadInfo>>() {
          @Override
          public ObservableSource<UploadInfo> apply(String s) throws Exception {
            return uploadService.upload(s);
          }
        }).compose(RxSchedulers.applySchedulers())
        .subscribe(uploadInfo -> {
          // An upload emits progress events before it completes. Only completed events add a URL.
          if (uploadInfo.isCompleted()) {
            imgUrls.add(uploadInfo.getUrl());
            LogUtil.printObject("上传完成" + uploadInfo.getUrl());
            // The report is posted once the number of completed URLs equals the number of input
            // paths. For example, with 3 images and results a, b and c, informImg becomes "a,b,c"
            // and the post happens after the third completion.
            if (imgUrls.size() == imgUrl.size()) {
              LogUtil.printObject("全部上传完成");
              StringBuffer buffer = new StringBuffer();
              for (int i = 0; i < imgUrls.size(); i++) {
                buffer.append(imgUrls.get(i));
                if (i != imgUrls.size() - 1) { //判断是否循环到最后一个元素
                  buffer.append(",");
                }
              }
              parm.setInformImg(buffer.toString());
              submitReport(parm);
            }
          } else {
            // The percentage is computed in long arithmetic. For example, 512 bytes uploaded of a
            // 2048-byte total gives 512*100/2048 = 25.
            LogUtil.printObject("图片上传中:" + uploadInfo.getUploadBytes() * 100L / uploadInfo.getTotal() + "%");
          }
        }, throwable -> {
          // The first failed upload ends the whole stream, so no report is posted, and the loading
          // state is cleared here.
          view.hideLoading();
          view.onError2(throwable);
        }));
  }

  @Override
  public void requestReportPermission(PermissionRequest rxPermissions) {

    // requestEach emits once per permission, so the picker opens once both have been granted.
    final int[] grantedCount = {0};
    addDisposable(rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA)
        .subscribe(permission -> {
          if (permission.granted) {
            LogUtil.printObject("用户允许权限");
            // The picker opens only on the second grant. If either permission is denied, it never
            // opens for this request.
            if (++grantedCount[0] == 2) {
              view.showImagePicker();
            }
          } else if (permission.shouldShowRequestPermissionRationale) {
            LogUtil.info("用户拒绝了权限申请");
            view.onWarning("权限未开启，影响正常使用");
          } else {
            LogUtil.info("用户拒绝，并且选择不再提示");
            view.onMessage("权限未开启，影响正常使用");
          }
        }, throwable -> {
          LogUtil.info(throwable.getMessage());
        }));
  }
}
