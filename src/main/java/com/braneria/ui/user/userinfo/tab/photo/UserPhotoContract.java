/*
 * Declares the two roles of the album screen: the presenter loads, uploads and deletes items, and
 * it reports each new list through showAlbums, whose flag marks a change.
 */
package com.braneria.ui.user.userinfo.tab.photo;

import com.braneria.model.entity.user.UploadAlbumModel;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.modulebase.entity.AlbumEntity;

import java.util.List;

public class UserPhotoContract {

    interface View extends MvpView {
        void showAlbums(List<AlbumEntity> list, boolean update);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View> {
        void loadAlbums(long userId);

        void uploadPhotos(UploadAlbumModel model);

        /**
         * 删除相片
         */
        void deletePhoto(AlbumEntity entity);
    }
}
