/*
 * Runs the album's network work and reports back to the view. loadAlbums stores the user id and
 * fetches the list. uploadPhotos uploads each local file through UploadService and, once all are
 * done, calls submitAlbum, which saves the URLs and fetches the list again. deletePhoto deletes an
 * item and then fetches the list again. Both refetches use the stored userId, so loadAlbums should
 * run first. Results reach the view through showAlbums, onResponseError or onError2.
 */
package com.braneria.ui.user.userinfo.tab.photo;

import com.braneria.base.BasePresenter;
import com.braneria.model.entity.user.UploadAlbumModel;
import com.braneria.modulebase.entity.AlbumEntity;
import com.braneria.modulebase.service.UploadService;
import com.braneria.modulebase.util.RxSchedulers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import com.braneria.modulebase.util.log.LogUtil;

public class UserPhotoPresenter extends BasePresenter<UserPhotoContract.View> implements UserPhotoContract.Presenter {

    /**
     * Stays 0 until loadAlbums sets it.
     */
    private long userId = 0;

    public UserPhotoPresenter(UserPhotoContract.View view) {
        super(view);
    }

    /**
     * Loading is shown on subscribe and hidden in doFinally, whatever the outcome.
     */
    public void submitAlbum(UploadAlbumModel model) {
        addDisposable(
                apiService.addPic(model)
                        .flatMap(entityResponseEntity -> {
                            // Saving counts as success only when the reply is non-null and its
                            // data is true. Anything else becomes an error for onError2.
                            if (null != entityResponseEntity && entityResponseEntity.getData()) {
                                // The refetch uses the stored userId, not the id inside the model.
                                return apiService.getAlbumList(userId);
                            } else {
                                return Observable.error(new Throwable("上传失败"));
                            }
                        })
                        .compose(RxSchedulers.applySchedulers())
                        .doOnSubscribe(disposable -> view.showLoading(""))
                        .doFinally(() -> view.hideLoading())
                        .subscribe(response -> {
                            if (isSuccess(response)) {
                                // update is true here, which makes the fragment post its change
                                // event.
                                view.showAlbums(response.getData(), true);
                            } else {
                                view.onResponseError(response);
                            }
                        }, throwable -> view.onError2(throwable))
        );
    }

    @Override
    public void deletePhoto(AlbumEntity entity) {
        // A null entity is ignored without a request.
        if (null == entity)
            return;
        addDisposable(
                apiService.deletePic(entity.getKid())
                        .flatMap(entityResponseEntity -> {
                            if (null != entityResponseEntity && entityResponseEntity.getData()) {
                                return apiService.getAlbumList(userId);
                            } else {
                                return Observable.error(new Throwable("删除失败"));
                            }
                        })
                        .compose(RxSchedulers.applySchedulers())
                        .doOnSubscribe(disposable -> view.showLoading(""))
                        .doFinally(() -> view.hideLoading())
                        .subscribe(response -> {
                            if (isSuccess(response)) {
                                view.showAlbums(response.getData(), true);
                            } else {
                                view.onResponseError(response);
                            }
                        }, throwable -> view.onError2(throwable))
        );
    }

    @Override
    public void loadAlbums(long userId) {
        this.userId = userId;
        addDisposable(
                apiService.getAlbumList(userId)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(entityResponseEntity -> {
                            if (isSuccess(entityResponseEntity)) {
                                List<AlbumEntity> data = entityResponseEntity.getData();
                                // Null data becomes an empty list, so the view shows its empty
                                // state and does not fail.
                                if (data == null) data = new ArrayList<>();
                                view.showAlbums(data, false);
                            } else {
                                view.onResponseError(entityResponseEntity);
                            }
                        }, throwable -> view.onError2(throwable))
        );
    }

    /**
     * 上传相册
     */
    @Override
    public void uploadPhotos(UploadAlbumModel model) {
        // A null model or an empty path list is ignored before any loading is shown.
        if (null == model)
            return;
        List<String> originalPics = model.getPictureUrls();
        if (originalPics.isEmpty())
            return;
        // Loading is shown here by hand; the error handler hides it, and on success it stays until
        // submitAlbum's chain hides it.
        view.showLoading("数据提交中...");
        UploadService service = new UploadService();
        List<String> pics = new ArrayList<>();
        // flatMap runs the uploads at the same time, so the collected URLs may not follow the
        // order of the picked files.
        addDisposable(Observable.fromIterable(originalPics)
                .flatMap(s -> service.upload(s))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(uploadInfo -> {
                    // Each upload sends progress items and then a completed item; only completed
                    // items count.
                    if (uploadInfo.isCompleted()) {
                        pics.add(uploadInfo.getUrl());
                        LogUtil.printObject("上传完成" + uploadInfo.getUrl());
                        // Saving starts only when the count of finished uploads equals the input
                        // count. For example, 3 paths are saved after the third completion. If any
                        // upload fails, the stream ends in the error handler and nothing is saved.
                        if (pics.size() == originalPics.size()) {
                            LogUtil.printObject("全部上传完成");
                            model.setPictureUrls(pics);
                            // 提交到后台
                            submitAlbum(model);
                        }
                    } else {
                        // The percent is uploadBytes times 100L divided by total, using long math.
                        // For example, 512 of 2048 bytes gives 25.
                        LogUtil.printObject("图片上传中:" + uploadInfo.getUploadBytes() * 100L / uploadInfo.getTotal() + "%");
                    }
                }, throwable -> {
                    view.hideLoading();
                    view.onError2(throwable);
                })
        );
    }

}
