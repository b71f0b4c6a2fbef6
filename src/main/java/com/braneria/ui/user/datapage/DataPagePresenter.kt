/*
 * Drives the profile-data screen. Each operation builds an Rx chain that switches threads with
 * RxSchedulers.ioToMain, reports to the view, and passes its subscription to addDisposable. Image
 * upload sends a path through UploadMapper. Profile saving posts a field map, then copies accepted
 * changes into the user cached in Hawk. The permission request turns several results into one
 * outcome. Loading is shown on subscribe and hidden in doFinally, so the indicator closes on
 * success, error or disposal.
 */
package com.braneria.ui.user.datapage

import com.braneria.base.BasePresenter
import com.braneria.model.entity.user.UpdateUserInfoEntity
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.entity.UserEntity
import com.braneria.modulebase.service.UploadService
import com.braneria.modulebase.util.RxSchedulers
import com.braneria.modulebase.util.log.LogUtil
import com.orhanobut.hawk.Hawk
import io.reactivex.Observable
import ydk.core.permissions.PermissionRequest
import java.util.HashMap

class DataPagePresenter(view: DataPageContract.DataPageView) : BasePresenter<DataPageContract.DataPageView>(view), DataPageContract.DataPagePresenter {

    override fun uploadImage(imgUrl: String) {
        val uploadService = UploadService()
        // Each call creates a new UploadService and a one-item stream; flatMap hands the path to
        // UploadMapper, and each UploadInfo that the upload emits goes to onUploadSuccess.
        val disposable = Observable.just(imgUrl)
            .flatMap(UploadMapper(uploadService))
            .compose(RxSchedulers.ioToMain())
            .doOnSubscribe { view.showLoading("数据提交中...") }
            .doFinally { view.hideLoading() }
            .subscribe({ response ->
                view.onUploadSuccess(response)
            }, { error ->
                view.onError2(error)
            })

        addDisposable(disposable)
    }

    override fun updateUserInfo(updateUserInfoEntity:UpdateUserInfoEntity): Unit {
        // nickName and maritalStatus are always sent, while userImg and gender are sent only when
        // the status is 4.
        val map = HashMap<String, Any>()
        map["nickName"] = updateUserInfoEntity.nickName
        map["maritalStatus"] = updateUserInfoEntity.maritalStatus
        // Marital status 4 also submits avatar and gender and completes the profile
        if (updateUserInfoEntity.maritalStatus==4){
            map["userImg"] = updateUserInfoEntity.userImg
            map["gender"] = updateUserInfoEntity.gender
        }

        val disposable = apiService.updateByUserId(map)
            .compose(RxSchedulers.ioToMain())
            .doOnSubscribe { view.showLoading("数据提交中...") }
            .doFinally { view.hideLoading() }
            .subscribe({ onNext: ResponseEntity<Boolean> ->
                if (isSuccess(onNext)) {
                    // The cached user is changed only after isSuccess passes, so a rejected
                    // save leaves the stored copy untouched.
                    val user = Hawk.get<UserEntity>("user_info")
                    // The cached user gets the same split of fields as the request map, so the
                    // stored copy matches what was sent.
                    if (updateUserInfoEntity.maritalStatus==4) user.userImg=updateUserInfoEntity.userImg
                    user.nickName=updateUserInfoEntity.nickName
                    user.maritalStatus=updateUserInfoEntity.maritalStatus
                    if (updateUserInfoEntity.maritalStatus==4){
                        user.gender=updateUserInfoEntity.gender
                        // Completing the profile clears the first-edit marker and reports through
                        // onProfileCompleted instead of onUpdateSuccess.
                        Hawk.delete("first_edit_user_info")
                        user.isDataCompleteFlag= true
                        view.onProfileCompleted(onNext)
                    }else {
                        view.onUpdateSuccess(onNext)
                    }
                    // The user is written back only after the view callback has run, so code
                    // inside onProfileCompleted or onUpdateSuccess still reads the old cached
                    // copy.
                    Hawk.put("user_info", user)
                } else view.onResponseError(onNext)
            }, { error -> view.onError2(error) })

        addDisposable(disposable)
    }

    override fun requestPermission(rxPermissions: PermissionRequest) {
        // Both permissions are asked for together. The map picks the first denied result, or the
        // first result when all are granted, so a single denial decides the outcome: camera
        // granted and storage denied selects the storage result. Stream errors only reach
        // ToastErrorConsumer.
        addDisposable(rxPermissions.requestResults("android.permission.CAMERA","android.permission.WRITE_EXTERNAL_STORAGE")
            .map { it.firstOrNull { result -> !result.granted } ?: it[0] }
            .subscribe({ permission ->
                if (permission.granted) {
                    LogUtil.debug("用户允许权限")
                    view.onPermissionGranted()
                } else if (permission.shouldShowRationale) {
                    LogUtil.info("用户拒绝了权限申请")
                    view.onWarning("权限未开启，影响正常使用")
                } else {
                    LogUtil.info("用户拒绝，并且选择不再提示")
                    view.onMessage("权限未开启，影响正常使用")
                }
            }, ToastErrorConsumer)
        )
    }
}
