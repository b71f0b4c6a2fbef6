/*
 * Makes the network calls of the matchmaking order screen for a MatchOrderView. Each request
 * builds its parameters, runs through apiService with RxSchedulers.ioToMain, hands the
 * subscription to addDisposable and turns the response into a view callback. Most calls wrap the
 * request in showLoading, with hideLoading on both the result and the error path. Success is
 * judged by isSuccess except where noted, and every stream error ends in onError2. buildOrderItems
 * makes no request and only puts the sections of a loaded order in display order.
 */
package com.braneria.presenter.matchmaker

import com.braneria.base.BasePresenter
import com.braneria.contract.matchorder.MatchOrderContract2.MatchOrderPresenter
import com.braneria.contract.matchorder.MatchOrderContract2.MatchOrderView
import com.braneria.model.entity.matchmaker.MatchMakerParam
import com.braneria.model.entity.matchmaker.OrderDetailNewEntity
import com.braneria.modulebase.util.GrowingTracker
import com.braneria.modulebase.util.RxSchedulers
import com.braneria.ui.matchmaker.OrderDetailItem
import com.braneria.utils.UserSessionUtils

class OrderDetailsPresenter(view: MatchOrderView) : BasePresenter<MatchOrderView>(
    view
), MatchOrderPresenter {

    /**
     * The click is tracked before the request is sent; amount and payType are not sent and are
     * only passed on to showPayOrder on success.
     */
    override fun requestMatchMaker(payParam: MatchMakerParam, amount: Int, payType: Int) {
        view.showLoading("请稍后")
        GrowingTracker.trackEvent("clickSubmitCustom")
        addDisposable(
            apiService.submitMatchmaker(payParam)
                .compose(RxSchedulers.ioToMain())
                .subscribe({ onNext ->
                    if (isSuccess(onNext)) {
                        view.showPayOrder(onNext.data, amount, payType)
                    } else {
                        view.onResponseError(onNext)
                    }
                    // Loading is hidden after either branch, so showPayOrder and onResponseError
                    // run while it is still shown.
                    view.hideLoading()
                }, { onError ->
                    view.onError2(onError)
                    view.hideLoading()
                }))
    }

    /**
     * toUserId is always sent; orderNo is sent only when isRole1 is true.
     */
    override fun requestOrderDetail(toUserId: Long, orderNo: String) {
        view.showLoading("请稍后...")
        val params = HashMap<String, Any>()
        params["toUserId"] = toUserId
        if (UserSessionUtils.isRole1()) {
            params["orderNo"] = orderNo
        }
        addDisposable(
            apiService.getPhoneProtectionMsg(params)
                .compose(RxSchedulers.ioToMain())
                .subscribe({ onNext ->
                    view.hideLoading()
                    if (isSuccess(onNext)) {
                        // The success payload is cast to String, so the response data must be a
                        // string here.
                        view.showLoadError(onNext.data as String)
                    } else {
                        view.onResponseError(onNext)
                    }
                }) { throwable ->
                    view.hideLoading()
                    view.onError2(throwable)
                })
    }

    /**
     * status and resultType come back through showSubmitResult so the view can tell which update
     * answered.
     */
    override fun requestPayOrder(orderNo: String, status: Int, resultType: Int) {
        val params = HashMap<String, Any>()
        params["orderNo"] = orderNo
        params["orderStatus"] = status
        // No loading indicator, and the raw response goes to showSubmitResult without
        // isSuccess, so the view must judge success itself.
        addDisposable(
            apiService.updateVipBlindDateOrder(params)
                .compose(RxSchedulers.ioToMain())
                .subscribe({ onNext ->
                    view.showSubmitResult(
                        onNext,
                        status,
                        resultType
                    )
                }) { onError -> view.onError2(onError) })
    }

    /**
     * The caller's map goes to enterRoom unchanged.
     */
    override fun requestPayParams(params: Map<String, Any>) {
        view.showLoading("")
        addDisposable(
            apiService.enterRoom(params)
                .compose(RxSchedulers.ioToMain())
                .subscribe({ onNext ->
                    view.hideLoading()
                    // Success is tested by intCode 200 rather than isSuccess; otherwise only
                    // the message is shown.
                    if (onNext.intCode == 200) {
                        // On code 200 only the data reaches onRtcTokenLoaded.
                        view.onRtcTokenLoaded(onNext.data)
                    } else view.showMessage(onNext.msg)
                }) { throwable ->
                    view.hideLoading()
                    view.onError2(throwable)
                })
    }

    override fun requestCreateOrder(orderNo: String, roomName: String, tag: String) {
        view.showLoading("正在开启视频相亲屋...")
        val params = HashMap<String, Any>()
        params["orderNo"] = orderNo
        params["roomName"] = roomName
        // The tag argument is sent under the key roomTag.
        params["roomTag"] = tag
        addDisposable(
            apiService.getOpenToken(params).compose(RxSchedulers.ioToMain())
                .subscribe({ onNext ->
                    view.hideLoading()
                    if (isSuccess(onNext)) {
                        val data = onNext.data
                        view.showRtcToken(data)
                    } else {
                        // A failed response shows its msg as a toast and also goes to
                        // onResponseError.
                        view.showToast2(onNext.msg)
                        view.onResponseError(onNext)
                    }
                }, { throwable ->
                    view.hideLoading()
                    // Stream errors show a fixed toast before onError2.
                    view.showToast2("开启失败！请稍后重试")
                    view.onError2(throwable)
                })
        )
    }

    // 设置订单界面组件
    fun buildOrderItems(orderDetailsEntity: OrderDetailNewEntity): MutableList<OrderDetailItem> {
        // Sections whose entity is null are skipped, so the list is empty when all of them are
        // null.
        val list: MutableList<OrderDetailItem> = ArrayList()
        val order = orderDetailsEntity.vipOrderVO
        val user = orderDetailsEntity.userVO
        val oppositeUser = orderDetailsEntity.oppositeUserVO
        val matchMaker = orderDetailsEntity.matchmakerVO
        val merchant = orderDetailsEntity.merchantVO
        val cooperation = orderDetailsEntity.cooperationInfoVO
        // Role1 sees the order, the user and the opposite user; other roles first see the
        // cooperation section, then the merchant, then the same three.
        if (UserSessionUtils.isRole1()) {
            if (order != null) list.add(order)
            if (user != null) list.add(user)
            if (oppositeUser != null) list.add(oppositeUser)
        } else {
            if (cooperation != null && matchMaker != null) {
                // The caller's cooperation entity is changed in place and takes the matchmaker's
                // userId and name; it is shown only when a matchmaker is present.
                cooperation.callId = matchMaker.userId
                cooperation.callName = matchMaker.name
                list.add(cooperation)
            }
            if (merchant != null) list.add(merchant)
            if (order != null) list.add(order)
            if (user != null) list.add(user)
            if (oppositeUser != null) list.add(oppositeUser)
        }
        return list
    }

    /**
     * No loading indicator is shown; the success data is cast to OrderDetailNewEntity before it
     * reaches showOrderDetail.
     */
    override fun requestOrderStatus(orderNo: String) {
        val params = HashMap<String, Any>()
        params["orderNo"] = orderNo
        addDisposable(
            apiService.getBlindDateOrderDetail(params)
                .compose(RxSchedulers.ioToMain())
                .subscribe({ onNext ->
                    if (isSuccess(onNext)) {
                        view.showOrderDetail(onNext.data as OrderDetailNewEntity)
                    } else {
                        view.onResponseError(onNext)
                    }
                }) { throwable -> view.onError2(throwable) })
    }

}
