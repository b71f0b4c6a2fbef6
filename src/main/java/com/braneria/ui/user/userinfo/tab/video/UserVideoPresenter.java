/*
 * Runs the video tab's network and permission work and reports each outcome to the view. Both list
 * loads send queryUserId, pageNo and a page size of 20 to the same endpoint. The first-page load
 * hands the records and the total to showVideoList, while the load-more path hands only the
 * records to appendVideos. Every subscription is registered through addDisposable, and failed
 * responses and errors go to onResponseError or onError2.
 */
package com.braneria.ui.user.userinfo.tab.video;

import android.Manifest;

import com.braneria.base.BasePresenter;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.entity.ShortVideoListEntity;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.modulebase.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import ydk.core.permissions.PermissionRequest;

public class UserVideoPresenter extends BasePresenter<UserVideoContract.View2> implements UserVideoContract.Presenter {
    /**
     * Page size sent with each request; the fragment's checks for 20 items use the same number to
     * decide whether another page exists.
     */
    public static final int PAGE_SIZE = 20;

    public UserVideoPresenter(UserVideoContract.View2 view) {
        super(view);
    }

    @Override
    public void requestPermissions(PermissionRequest request) {
        // Asks for all four permissions in one request. Each result goes to exactly one of the
        // three branches, and errors go to onError2.
        // The room is entered once, after all four permissions have been granted.
        final int[] grantedCount = {0};
        addDisposable(request.requestEach(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(p -> {
            if (p.granted) {
                LogUtil.printObject("permission------>用户允许权限");
                // Only the fourth grant triggers the view. A single denial keeps the count below
                // 4, so onPermissionGranted is not called for this request.
                if (++grantedCount[0] == 4) {
                    view.onPermissionGranted();
                }
            } else if (p.shouldShowRequestPermissionRationale) {
                LogUtil.info("permission------>用户拒绝了权限申请");
                view.onWarning("权限被拒绝，进入视频相亲屋失败");
            } else {
                LogUtil.info("permission------>用户拒绝，并且选择不再提示");
                view.onMessage("进入视频相亲屋失败，请在设置界面开启对应权限");
            }
        }, t -> view.onError2(t)));
    }

    @Override
    public void loadMoreVideos(long queryUserId, int pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("queryUserId", queryUserId);
        // pageNo comes from the caller; the fragment passes its own counter, which is already past
        // the pages it holds.
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        addDisposable(apiService.showUserVideo(params).compose(RxSchedulers.ioMain()).subscribe((ResponseEntity<ShortVideoListEntity> res) -> {
            if (isResponseOk(res)) {
                view.appendVideos(res.getData().getRecords());
            } else {
                view.onResponseError(res);
            }
        }, t -> view.onError2(t)));
    }

    @Override
    public void loadFirstPage(long queryUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("queryUserId", queryUserId);
        params.put("pageNo", 1);
        params.put("pageSize", PAGE_SIZE);
        addDisposable(apiService.showUserVideo(params).compose(RxSchedulers.ioMain()).subscribe((ResponseEntity<ShortVideoListEntity> res) -> {
            if (isResponseOk(res)) {
                ShortVideoListEntity data = res.getData();
                // An OK response without data is ignored, and the view gets neither a list nor an
                // error.
                if (data != null) {
                    int total = data.getTotal();
                    view.showVideoList(data.getRecords(), total);
                }
            } else {
                view.onResponseError(res);
            }
        }, t -> view.onError2(t)));
    }

    @Override
    public void deleteVideo(int position, long shortVideoId) {
        // The loading indicator is hidden on both the success path and the error path below.
        view.showLoading("");
        Map<String, Object> params = new HashMap<>();
        params.put("shortVideoId", shortVideoId);
        addDisposable(apiService.deleteShortVideo(params).compose(RxSchedulers.ioMain()).subscribe((ResponseEntity res) -> {
            view.hideLoading();
            if (isResponseOk(res)) {
                // The row is removed only after the server accepts the delete; on failure the list
                // stays as it was.
                view.removeItem(position);
            } else {
                view.onResponseError(res);
            }
        }, t -> {
            view.hideLoading();
            view.onError2(t);
        }));
    }
}
