/*
 * Drives the user-detail screen. Each public method builds a request map or model, runs one
 * apiService or upload call on RxSchedulers' threads, and routes the result to View2: the success
 * callback when isSuccess passes, onResponseError for a rejected response, and onError2 for a
 * thrown error. Every subscription goes through addDisposable. Picture saving runs in two stages:
 * uploadPictures sends each file through UploadService, and only after every file has completed
 * does saveAlbumModel post the album with the returned URLs. The share popup is built here, shown
 * at once through XPopup and returned to the caller.
 */
package com.braneria.ui.user.userinfo

import android.content.Context
import com.braneria.base.BasePresenter
import com.braneria.model.entity.user.UploadAlbumModel
import com.braneria.modulebase.entity.AlbumEntity
import com.braneria.modulebase.entity.ShareModel
import com.braneria.modulebase.entity.UserEntity
import com.braneria.modulebase.service.UploadService
import com.braneria.modulebase.util.RxSchedulers
import com.braneria.modulebase.util.log.LogUtil
import com.braneria.takesingle.ui.commune.KtSharePopupView
import com.braneria.ui.chatsharp.ChatSharpActivity
import com.lxj.xpopup.XPopup
import com.orhanobut.hawk.Hawk
import com.valdaren.network.io.entity.UploadInfo
import io.reactivex.functions.Function
import io.reactivex.Observable

class ShowUserInfoDetailPresenter(view: UserInfoDetailContract.View2) :
    BasePresenter<UserInfoDetailContract.View2>(view), UserInfoDetailContract.Presenter {

    override fun requestProtectedPhone(toUserId: Long) {

        // The loading indicator is shown before subscribing and hidden in both the success and
        // error handlers, so it closes however the request ends.
        view.showLoading("")
        val params = hashMapOf<String, Any>()
        params["toUserId"] = toUserId

        addDisposable(
            apiService.getPhoneProtectionMsg(params)
                .compose(RxSchedulers.applySchedulers())

                .subscribe(
                    {
                        view.hideLoading()
                        if (isSuccess(it)) {
                            view.onProtectedPhoneReceived(it.data)
                        } else
                            view.onResponseError(it)
                    }, {
                        view.hideLoading()
                        view.onError2(it)
                    })
        )
    }

    /**
     * Runs without a loading indicator, and a failure is logged with its message before it reaches
     * onError2.
     */
    override fun loadUserDetail(toUserId: Long) {

        val params = hashMapOf<String, Any>()
        params["toUserId"] = toUserId
        addDisposable(
            apiService.getUserInfoHorse(params)
                .compose(RxSchedulers.applySchedulers())

                .subscribe(
                    {
                        if (isSuccess(it)) view.showUserDetail(it.data)
                        else view.onResponseError(it)

                    },
                    {
                        LogUtil.trace("------------->${it.message}")
                        view.onError2(it)
                    }
                )
        )
    }

    override fun recordVisit(toUserId: Long) {
        // Requires a UserEntity stored under "user_info" in Hawk, because its userId is sent as
        // the visitor alongside the viewed toUserId.
        val userInfo = Hawk.get<UserEntity>("user_info")
        val params = hashMapOf<String, Any>()
        params["readType"] = 3
        params["toUserId"] = toUserId
        params["userId"] = userInfo.userId

        addDisposable(
            apiService.getUserBrowserReadLogs(params)
                .compose(RxSchedulers.applySchedulers())

                .subscribe(
                    {
                        if (isSuccess(it)) view.onVisitRecorded()
                        else view.onResponseError(it)
                    },
                    {
                        view.onError2(it)
                    }
                )
        )
    }


    /**
     * Supplies the popup's builder setup as a function object. It is passed to the
     * KtSharePopupView constructor and fills in the target, the share model and the option
     * handling from the captured user, model and context.
     */
    private class SharePopupConfigurer(
        private val userEntity: UserEntity,
        private val shareModel: ShareModel,
        private val context: Context
    ) : (KtSharePopupView.Builder) -> Unit {
        override fun invoke(builder: KtSharePopupView.Builder) {
            configurePopup(builder)
        }

        private fun configurePopup(builder: KtSharePopupView.Builder) {
            // The popup reports its target by user id (its targetUserId), as the chat and the share link name the user.
            builder.setTargetId(userEntity.userId)
            builder.setTargetName(userEntity.nickName)
            builder.setShareModel(shareModel)
            // Enables the customer-service option, which the listener below reacts to, and hides
            // the save-poster option.
            builder.setShowService(true)
            builder.setShowSavePoster(false)
            builder.setOptionListener {
                // only the customer-service option opens a chat
                if (it == "客服") {
                    // Opens a chat with the shared user's id, nickname and avatar.
                    ChatSharpActivity.startSharpActivity(
                        context,
                        userEntity.userId,
                        userEntity.nickName,
                        userEntity.userImg,
                        false
                    )
                }
            }
        }
    }

    override fun createSharePopup(
        context: Context,
        userEntity: UserEntity
    ): KtSharePopupView {
        // The share title is the nickname and the link carries the user id, so userId 42 gives a
        // link ending in personalInfo?userId=42.
        val shareModel = ShareModel().apply {
            title = userEntity.nickName
            content = "这里有一位优秀的单身嘉宾，可能很适合你哦，快来 心缘汇 APP认领吧"
            thumbImage = ""
            url = "https://share.example/personalInfo?userId=${userEntity.userId}"
        }

        val popupView = KtSharePopupView(
            context,
            SharePopupConfigurer(userEntity, shareModel, context)
        )

        // Shows the popup at once and lets the back button close it. The same instance is returned
        // so the caller can keep a reference to it.
        XPopup.Builder(context)
            .dismissOnBackPressed(java.lang.Boolean.TRUE)
            .asCustom(popupView)
            .show()

        return popupView

    }


    /**
     * Called only by uploadPictures, after all pictures are uploaded. doOnSubscribe and doFinally
     * bracket the request with the loading indicator, so it is hidden on success, rejection or
     * error.
     */
    private fun saveAlbumModel(uploadAlbumModel: UploadAlbumModel) {

        addDisposable(
            apiService.addPic(uploadAlbumModel)
                .compose(RxSchedulers.applySchedulers())

                .doOnSubscribe {
                    view.showLoading("")
                }
                .doFinally {
                    view.hideLoading()
                }
                .subscribe(
                    {
                        if (isSuccess(it)) {
                            view.onSubmitSuccess()
                        } else {
                            view.onResponseError(it)
                        }
                    }, {
                        view.onError2(it)
                    }
                )
        )

    }

    /**
     * Deletes by the album entry's kid and calls onAlbumDeleted on success. Loading is handled the
     * same way as in saveAlbumModel.
     */
    override fun deleteAlbum(albumEntity: AlbumEntity) {

        addDisposable(
            apiService.deletePic(albumEntity.kid)
                .compose(RxSchedulers.applySchedulers())

                .doOnSubscribe {
                    view.showLoading("")
                }
                .doFinally {
                    view.hideLoading()
                }
                .subscribe(
                    {
                        if (isSuccess(it)) {
                            view.onAlbumDeleted()
                        } else {
                            view.onResponseError(it)
                        }
                    }, {
                        view.onError2(it)
                    }
                )
        )

    }

    override fun loadAlbumList(userId: Long) {
        addDisposable(
            apiService.getAlbumList(userId)
                .compose(RxSchedulers.applySchedulers())

                .doOnSubscribe {
                    view.showLoading("")
                }
                .doFinally {
                    view.hideLoading()
                }

                .subscribe(
                    {
                        if (isSuccess(it)) {
                            // The response data is cast to ArrayList to match the parameter type
                            // of showAlbumList.
                            view.showAlbumList(it.data as ArrayList<AlbumEntity>)
                        } else {
                            view.onResponseError(it)
                        }
                    }, {
                        view.onError2(it)
                    }
                )
        )
    }

    /**
     * Not declared in the Presenter interface, so callers need this class's type. On success it
     * calls onFollowSuccess.
     */
    fun followUser(userId: Long) {
        addDisposable(
            apiService.memberLikes(userId)
                .compose(RxSchedulers.applySchedulers())

                .doFinally {
                    view.hideLoading()
                }
                .subscribe(
                    {
                        if (isSuccess(it)) {
                            view.onFollowSuccess()
                        } else {
                            view.onResponseError(it)
                        }
                    }, {
                        view.onError2(it)
                    }
                )
        )
    }

    override fun uploadPictures(uploadAlbumModel: UploadAlbumModel) {
        val picUrls = uploadAlbumModel.pictureUrls
        // An empty list returns at once, with no loading shown and no save request made.
        if (picUrls.isEmpty()) {
            return
        }
        // This indicator stays up through every upload. It is hidden by saveAlbumModel's doFinally
        // on the success path, or by the error handler below.
        view.showLoading("数据提交中...")
        val uploadService = UploadService()
        // Collects the server URLs in completion order. flatMap merges the upload emissions as
        // they arrive, so this order can differ from the order in picUrls.
        val newPicUrls = arrayListOf<String>()
        addDisposable(
            Observable.fromIterable(picUrls)
                .flatMap(
                    PictureUploadMapper(
                        uploadService
                    )
                )
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                    { response ->
                        if (response.isCompleted) {
                            // Each upload emits progress items and then a completed item carrying
                            // the url. Only completed items are counted here.
                            newPicUrls.add(response.url!!)
                            LogUtil.debug("上传完成" + response.url)
                            // The save runs once, when the count matches. With 3 pictures it fires
                            // on the third completed item, and pictureUrls is then replaced with
                            // the uploaded URLs.
                            if (newPicUrls.size == picUrls.size) {
                                LogUtil.debug("全部上传完成")
                                uploadAlbumModel.pictureUrls = newPicUrls
                                saveAlbumModel(uploadAlbumModel)
                            }
                        } else {
                            // Logs progress as a whole-number percent: 512 of 2048 bytes logs 25%.
                            LogUtil.debug("图片上传中:" + response.uploadBytes * 100 / response.total + "%")
                        }
                    }, {
                        // Any upload error ends the whole merged stream, so no save request is
                        // made and the loading indicator is closed here.
                        view.hideLoading()
                        view.onError2(it)
                    }
                )
        )
    }

    /**
     * Maps each picture path to its upload observable, so flatMap runs one upload per path.
     */
    private class PictureUploadMapper(
        private val uploadService: UploadService
    ) : Function<String, Observable<UploadInfo>> {
        override fun apply(picUrl: String): Observable<UploadInfo> {
            return uploadService.upload(picUrl)
        }
    }


}
