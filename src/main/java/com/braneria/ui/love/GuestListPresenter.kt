/*
 * Loads one page of a gender-filtered member list and hands it to the view, keeping the page
 * counter between calls. Each call builds a query map from the gender, the paging values and
 * whichever filter fields are set. It then subscribes to the request through addDisposable and
 * reports the result as a first, further or last page. pageNo only advances after a successful
 * response that is not treated as the last page, so a failed call asks for the same page again
 * next time.
 */
package com.braneria.ui.love

import android.text.TextUtils
import com.braneria.base.BasePresenter
import com.braneria.modulebase.entity.FilterEntity
import com.braneria.modulebase.util.RxSchedulers
import com.braneria.ui.love.GenderPageContract.GenderPagePresenter
import com.braneria.ui.love.GenderPageContract.GenderPageView
import com.valdaren.modulerapi.api.ConfirmMemberApiProvider

/**
 * 性别筛选
 */
class GuestListPresenter(view: GenderPageView) : BasePresenter<GenderPageView>(view), GenderPagePresenter {

    /**
     * pageNo is the page the next request asks for; it starts at 1 and is shared by refresh and
     * load-more calls.
     */
    private var pageNo: Int = 1
    private val pageSize = 20

    override fun loadGenderPage(gender: Int, filterEntity: FilterEntity, refresh: Boolean) {
        //刷新或者切换
        if (refresh) {
            pageNo = 1
        }

        val map = mutableMapOf<String, Any>().apply {
            put("gender", gender)
            put("pageNo", pageNo)
            put("pageSize", pageSize)
            filterEntity.userType?.let { put("platformType", it) }
            filterEntity.minUserAge?.let { put("minUserAge", it) }
            filterEntity.maxUserAge?.let { put("maxUserAge", it) }
            filterEntity.minHeigth?.let { put("minHeigth", it) }
            filterEntity.maxHeigth?.let { put("maxHeigth", it) }
            filterEntity.occupation?.let { put("occupation", it) }
            // A blank monthlyProfile and the value "-1" are both left out of the query, and
            // educationBackground below is handled the same way.
            filterEntity.monthlyProfile.takeIf { !it.isNullOrEmpty() && !TextUtils.equals(it, "-1") }?.let { put("monthlyProfile", it) }
            filterEntity.cityCode?.let { put("cityCode", it) }
            filterEntity.maritalStatus?.let { put("maritalStatus", it) }
            filterEntity.educationBackground.takeIf { !it.isNullOrEmpty() && !TextUtils.equals(it, "-1") }?.let { put("educationBackground", it) }
        }

        addDisposable(ConfirmMemberApiProvider.ApiClient.getService()
                .getGenderPage(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe({
                    if (isSuccess(it)) {
                        val pageList = it.data.records
                        // A refresh result is always shown as the first page, even with fewer than
                        // pageSize records, so no last-page check runs for it.
                        if (refresh) {
                            view.showGenderPageFirst(pageList)
                        } else {
                            //是否是最后一页
                            if (pageList.size < pageSize) {
                                view.showGenderPageLast(pageList)
                                return@subscribe
                            } else {
                                view.showGenderPageMore(pageList)
                            }
                        }

                        // After a refresh loads page 1, pageNo becomes 2, so the next load-more
                        // call asks for page 2.
                        pageNo += 1
                    } else {
                        // An unsuccessful response also leaves pageNo unchanged.
                        view.onResponseError(it)
                    }
                }, {
                    view.onError2(it)
                }))
    }
}
