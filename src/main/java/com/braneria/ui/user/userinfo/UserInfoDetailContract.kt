/*
 * Pairs the user-detail presenter's requests with the View2 callbacks that receive their results.
 * When a load or action request succeeds, it answers through one matching View2 method; for
 * example, uploadPictures answers through onSubmitSuccess.
 */
package com.braneria.ui.user.userinfo

import android.content.Context
import com.braneria.model.entity.user.UploadAlbumModel
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.AlbumEntity
import com.braneria.modulebase.entity.UserEntity
import com.braneria.modulebase.entity.ZipUserDetailEntity
import com.braneria.takesingle.ui.commune.KtSharePopupView
import java.util.ArrayList

interface UserInfoDetailContract {

    interface Presenter : com.braneria.modulebase.base.presenter.Presenter<View2> {
        fun loadUserDetail(toUserId: Long)

        fun recordVisit(toUserId: Long)
        fun requestProtectedPhone(toUserId: Long)
        /**
         * 构建分享
         */
        fun createSharePopup(context: Context, userEntity: UserEntity): KtSharePopupView

        fun deleteAlbum(albumEntity: AlbumEntity)
        fun loadAlbumList(userId: Long)

        fun uploadPictures(uploadAlbumModel: UploadAlbumModel)
    }

    interface View2 : MvpView {
        fun showUserDetail(zipUserDetailEntity: ZipUserDetailEntity)
        fun onVisitRecorded()
        /**
         * The phone is the phone-protection response's data field, passed through unchanged.
         */
        fun onProtectedPhoneReceived(phone: String)

        /**
         * Called only after every picture has uploaded and the album save has succeeded.
         */
        fun onSubmitSuccess()
        fun showAlbumList(albumList: ArrayList<AlbumEntity>)
        fun onAlbumDeleted()

        /**
         * Reached from the presenter's followUser, which the Presenter interface does not declare.
         */
        fun onFollowSuccess()
    }
}
