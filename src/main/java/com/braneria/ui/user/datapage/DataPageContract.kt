/*
 * Declares the two sides of the data page's MVP pair. The presenter takes an image path to upload,
 * a permission request and a profile update. It answers through view callbacks for upload success,
 * a granted permission, a saved update and a completed profile.
 */
package com.braneria.ui.user.datapage

import com.braneria.model.entity.user.UpdateUserInfoEntity
import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.ResponseEntity
import com.valdaren.network.io.entity.UploadInfo
import ydk.core.permissions.PermissionRequest

class DataPageContract {

    interface DataPagePresenter : Presenter<DataPageView> {
        fun uploadImage(path: String)

        fun requestPermission(permissionRequest: PermissionRequest)

        fun updateUserInfo(updateUserInfoEntity: UpdateUserInfoEntity)
    }

    interface DataPageView : MvpView {
        fun onUploadSuccess(responseEntity: UploadInfo)

        fun onPermissionGranted()

        /**
         * Called when the saved answer completes the profile (marital status 4), so the card page
         * is skipped.
         */
        fun onProfileCompleted(responseEntity: ResponseEntity<Boolean>)
        fun onUpdateSuccess(responseEntity: ResponseEntity<Boolean>)
    }
}
