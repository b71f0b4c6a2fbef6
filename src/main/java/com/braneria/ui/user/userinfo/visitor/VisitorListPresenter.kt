/*
 * Fetches visitor pages from apiService on an IO thread and delivers them to the view on the main
 * thread. Each result or failure carries the caller's load type, so the view can tell first load,
 * load-more and refresh apart. Every subscription is registered through addDisposable. Visitor
 * records are flattened into UserEntity objects that carry the visit time in inviteDate.
 */
package com.braneria.ui.user.userinfo.visitor

import com.braneria.base.BasePresenter
import com.braneria.modulebase.entity.UserEntity
import com.braneria.modulebase.util.RxSchedulers

class VisitorListPresenter(view: VisitorContract.View) : BasePresenter<VisitorContract.View>(view), VisitorContract.Presenter {

    companion object {
        /**
         * This size is sent with every request. The view also compares result sizes with it to
         * decide whether more pages remain.
         */
        const val PAGE_SIZE = 20
    }

    override fun loadVisitors(pageNo: Int, type: Int) {
        val params = mapOf("pageNo" to pageNo, "pageSize" to PAGE_SIZE)
        addDisposable(
            apiService.getUserBrowserLogs(params)
                .compose(RxSchedulers.ioToMain())
                .subscribe(
                    { response ->
                        if (isSuccess(response)) {
                            val pageList = response.data
                            // A missing data payload is treated as an empty page rather than as an
                            // error.
                            val entities = pageList?.entities ?: emptyList()
                            val userList = mutableListOf<UserEntity>()
                            entities.forEach { ve ->
                                val u = ve.memberBasicInfoVO
                                // The visit time is written as a string into the user object
                                // itself, which lets the adapter read it with the rest of the
                                // user.
                                u.inviteDate = "${ve.userTime}"
                                userList.add(u)
                            }
                            view.showVisitorList(userList, type)
                        } else {
                            // On an unsuccessful response the list still gets onLoadFailed with
                            // the same type, so the spinner and state view are reset. The response
                            // is then passed on to onResponseError.
                            view.onLoadFailed(type)
                            view.onResponseError(response)
                        }
                    },
                    { throwable ->
                        view.onLoadFailed(type)
                        view.onError2(throwable)
                    }
                )
        )
    }

    override fun checkHasNewVisitor() {
        val map = mutableMapOf<String, Any>()
        map["readType"] = 3
        addDisposable(
            apiService.getUserBrowserReadLogs(map)
                .compose(RxSchedulers.ioToMain())
                .subscribe(
                    { response ->
                        if (isSuccess(response)) {
                            // data is read as a Boolean flag telling whether new visitors exist.
                            view.setHasNewVisitor(response.data as Boolean)
                        } else {
                            view.onResponseError(response)
                        }
                    },
                    { throwable ->
                        view.onError2(throwable)
                    }
                )
        )
    }
}
