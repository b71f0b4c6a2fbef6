/*
 * Fetches one page of invited users for toUserId with the given pageNo and PAGE_SIZE. The request
 * runs through RxSchedulers.ioToMain, so the view callbacks arrive on the main thread. The
 * subscription is registered through addDisposable, and every outcome calls back into the view.
 */
package com.braneria.ui.user.userinfo.invite

import com.braneria.modulebase.util.RxSchedulers
import com.braneria.takesingle.base.BasePresenter
import com.braneria.ui.user.userinfo.invite.InviteListContract.InviteListPresenterContract
import com.braneria.ui.user.userinfo.invite.InviteListContract.InviteListView
import com.valdaren.modulerapi.api.ConfirmMemberApiProvider

class InviteListPresenter(view: InviteListView) : BasePresenter<InviteListView>(view),
        InviteListPresenterContract {

    companion object {
        /**
         * The activity compares each page's size to this value to decide whether more pages exist.
         */
        const val PAGE_SIZE = 20
    }

    override fun requestInvites(userId: Long, pageNo: Int, loadType: Int) {
        addDisposable(ConfirmMemberApiProvider.ApiClient.getService()
                .getInviteList(mapOf(
                        "toUserId" to userId, "pageNo" to pageNo, "pageSize" to PAGE_SIZE
                )).compose(RxSchedulers.ioToMain())
                .subscribe({ entity ->
                    if (isSuccess(entity)) {
                        val data = entity.data
                        // If data or records is null, an empty list is sent. On a first load or
                        // refresh, that shows the empty state.
                        val list = data?.records ?: listOf()
                        view.showUsers(list, loadType)
                    } else {
                        // showLoadState runs before onResponseError, so the spinner and the list
                        // state are reset before the error is reported.
                        view.showLoadState(loadType)
                        view.onResponseError(entity)
                    }
                }, { e ->
                    view.showLoadState(loadType)
                    // A transport failure takes the same path as an unsuccessful response, but the
                    // throwable is passed to onError2.
                    view.onError2(e)
                }))
    }
}
