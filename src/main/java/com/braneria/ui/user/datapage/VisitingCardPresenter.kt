/*
 * Submits a profile update through apiService. On a successful response it copies the submitted
 * fields into the UserEntity cached in Hawk under "user_info". The loading indicator is shown on
 * subscribe and hidden in doFinally, so it clears after success, error or disposal.
 */
package com.braneria.ui.user.datapage

import com.braneria.base.BasePresenter
import com.braneria.model.entity.user.UpdateUserInfoEntity
import com.braneria.modulebase.entity.UserEntity
import com.braneria.modulebase.util.RxSchedulers
import com.orhanobut.hawk.Hawk

class VisitingCardPresenter(view: VisitingCardContract.VisitingCardView) :
        BasePresenter<VisitingCardContract.VisitingCardView>(view), VisitingCardContract.VisitingCardPresenterApi {

    override fun updateUserInfo(updateUserInfoEntity: UpdateUserInfoEntity) {
        val observable = apiService.updateById(updateUserInfoEntity)
        // The subscription goes through addDisposable, so the base presenter holds it. Scheduling
        // comes from RxSchedulers.ioToMain.
        addDisposable(observable.compose(RxSchedulers.ioToMain())
                .doOnSubscribe { view.showLoading("数据提交中...") }
                .doFinally {
                    view.hideLoading()
                }
                .subscribe({
                    // A response that isSuccess rejects goes to onResponseError, while a thrown
                    // error goes to onError2.
                    if (isSuccess(it)) {
                        // The cached entity gets each field of the request and is marked complete.
                        // It is written back before the "first_edit_user_info" marker is deleted
                        // and the view is notified, so the view sees the stored state.
                        Hawk.get<UserEntity>("user_info").run {
                            gender = updateUserInfoEntity.gender
                            userImg = updateUserInfoEntity.userImg
                            nickName = updateUserInfoEntity.nickName
                            maritalStatus = updateUserInfoEntity.maritalStatus
                            birthday = updateUserInfoEntity.birthday
                            heigth = updateUserInfoEntity.heigth
                            educationBackground = updateUserInfoEntity.educationBackground
                            occupation = updateUserInfoEntity.occupation
                            monthlyProfile = updateUserInfoEntity.monthlyProfile
                            cityCode = updateUserInfoEntity.cityCode
                            isDataCompleteFlag = true
                            Hawk.put("user_info", this)
                            Hawk.delete("first_edit_user_info")
                            view.onUpdateSuccess(it)
                        }
                    } else {
                        view.onResponseError(it)
                    }
                }, {
                    view.onError2(it)
                })
        )
    }
}
