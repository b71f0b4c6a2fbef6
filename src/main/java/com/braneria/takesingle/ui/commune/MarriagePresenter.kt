/*
 * Loads pages of marriage-seeking entries and one user's detail from the marriage and user APIs,
 * hands the results to the MarriageContract.View, and opens a share popup for one entry. loadList
 * turns a FilterEntity into a request map. Both loads run through RxSchedulers.applySchedulers()
 * before their consumers call the view, and each subscription is passed to addDisposable. A
 * response that passes isSuccess goes to the matching show method, any other response goes to
 * onResponseError, and a thrown error goes to onError2. createSharePopupView builds a ShareModel
 * from the entry and shows a SharePopupView at once.
 */
package com.braneria.takesingle.ui.commune

import android.content.Context
import android.text.TextUtils
import com.braneria.modulebase.entity.FilterEntity
import com.braneria.modulebase.entity.MarriageSeekingEntity
import com.braneria.modulebase.entity.MarriageSeekingListEntity
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.entity.ShareModel
import com.braneria.modulebase.entity.ZipUserDetailEntity
import com.braneria.modulebase.util.MediaUtils
import com.braneria.modulebase.util.RxSchedulers
import com.braneria.takesingle.base.BasePresenter
import com.lxj.xpopup.XPopup
import com.valdaren.modulerapi.api.ConfirmMemberApiProvider
import io.reactivex.functions.Consumer
import java.util.HashMap

class MarriagePresenter(view: MarriageContract.View) : BasePresenter<MarriageContract.View>(view),
        MarriageContract.Presenter {

    companion object {
        /**
         * Every loadList request sends this pageSize of 20 alongside the caller's pageNo.
         */
        const val PAGE_SIZE = 20
    }

    override fun loadList(filterEntity: FilterEntity, pageNo: Int, pageType: Int) {
        // pageNo and pageSize are always sent. Each filter below is added only when it is
        // non-null, so a FilterEntity with no filters set asks for an unfiltered page.
        val map = mutableMapOf<String, Any>("pageNo" to pageNo, "pageSize" to PAGE_SIZE)
        filterEntity.gender?.let {
            map["gender"] = it.toInt()
        }
        // userType is sent under the key platformType, not under its own name.
        filterEntity.userType?.let {
            map["platformType"] = it.toInt()
        }
        filterEntity.minUserAge?.let {
            map["minUserAge"] = it.toInt()
        }
        filterEntity.maxUserAge?.let {
            map["maxUserAge"] = it.toInt()
        }

        filterEntity.minHeigth?.let {
            map["minHeigth"] = it.toInt()
        }
        filterEntity.maxHeigth?.let {
            map["maxHeigth"] = it.toInt()
        }

        filterEntity.occupation?.let {
            map["occupation"] = it.toInt()
        }

        filterEntity.monthlyProfile?.let {
            // monthlyProfile is kept as a string, and it is skipped when it is empty or equal to
            // "-1"; for example, "-1" sends no monthlyProfile key at all.
            if (it.isNotEmpty() && !TextUtils.equals(it, "-1")) {
                map["monthlyProfile"] = it
            }
        }

        // cityCode is passed unchanged, with no empty check, unlike monthlyProfile and
        // educationBackground.
        filterEntity.cityCode?.let {
            map["cityCode"] = it
        }
        filterEntity.maritalStatus?.let {
            map["maritalStatus"] = it.toInt()
        }
        filterEntity.educationBackground?.let {
            // Same rule as monthlyProfile: an empty value or "-1" leaves the key out.
            if (it.isNotEmpty() && !TextUtils.equals(it, "-1")) {
                map["educationBackground"] = it
            }
        }

        val disposable = ConfirmMemberApiProvider.ApiClient.marriageApi().page(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(object : Consumer<ResponseEntity<MarriageSeekingListEntity>> {
                    override fun accept(entity: ResponseEntity<MarriageSeekingListEntity>) {
                        if (isSuccess(entity)) {
                            val marriageSeekingList = entity.data
                            // Null data or null records become an empty list, so the view is still
                            // called with this pageType.
                            val list = marriageSeekingList?.records ?: emptyList()
                            view.showMarriageList(list, pageType)
                        } else {
                            // finishLoading comes before the error report so the loading state for
                            // this pageType ends on failure too.
                            view.finishLoading(pageType)
                            view.onResponseError(entity)
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(e: Throwable) {
                        // Network or parsing failure ends loading for the same pageType before
                        // reporting.
                        view.finishLoading(pageType)
                        view.onError2(e)
                    }
                })
        // The subscription is handed to addDisposable together with the presenter's other
        // requests.
        addDisposable(disposable)
    }

    override fun loadUserDetail(toUserId: Long) {
        val map = HashMap<String, Any>()
        // toUserId is the only parameter sent.
        map["toUserId"] = toUserId
        val disposable = ConfirmMemberApiProvider.ApiClient.userApi().getUserInfoHorse(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(object : Consumer<ResponseEntity<ZipUserDetailEntity>> {
                    override fun accept(response: ResponseEntity<ZipUserDetailEntity>) {
                        if (isSuccess(response)) {
                            // response.data is passed on without a null check, unlike the records
                            // in loadList.
                            val userDetail = response.data
                            view.showUserDetail(userDetail)
                        } else {
                            view.onResponseError(response)
                        }
                    }
                }, object : Consumer<Throwable?> {
                    // Unlike loadList, neither failure path here calls finishLoading.
                    override fun accept(e: Throwable?) {
                        view.onError2(e)
                    }
                })
        addDisposable(disposable)
    }

    fun createSharePopupView(
            context: Context,
            marriageSeekingEntity: MarriageSeekingEntity
    ): SharePopupView {
        val shareModel = ShareModel()
        shareModel.title = marriageSeekingEntity.shareTitle
        shareModel.content = marriageSeekingEntity.shareDescription
        // thumbImage is set only when userPhoto is non-empty, as a square thumbnail URL from
        // MediaUtils; otherwise it keeps whatever value ShareModel starts with.
        if (!TextUtils.isEmpty(marriageSeekingEntity.userPhoto)) {
            shareModel.thumbImage = MediaUtils.squareThumbnailUrl(marriageSeekingEntity.userPhoto)
        }
        shareModel.url = marriageSeekingEntity.shareUrl
        // This builds a SharePopupView, not a KtSharePopupView, so its ShareCallback is the only
        // way actions get back to this presenter.
        val sharePopupView = SharePopupView(
                context, marriageSeekingEntity.kid, marriageSeekingEntity.nickName, shareModel,
                object : SharePopupView.ShareCallback {
                    override fun onAction(action: String) {
                        // Only this action label reaches the view, and every other action string
                        // is ignored here.
                        if (TextUtils.equals(action, "保存海报")) {
                            view.savePoster(marriageSeekingEntity)
                        }
                    }
                })
        // The popup is asked to show before it is returned, and a back press dismisses it.
        XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .asCustom(sharePopupView)
                .show()
        return sharePopupView
    }
}
