/*
 * Declares the match-order screen contract: MatchOrderPresenter is a Presenter typed on
 * MatchOrderView and declares requests for matchmaker pages, order creation, payment orders and
 * parameters, order detail and order status. MatchOrderView declares the callbacks that show
 * orders, payment, submit results, RTC tokens, load errors and messages.
 */
package com.braneria.contract.matchorder

import com.braneria.model.entity.live.AliRtcTokenEntity
import com.braneria.model.entity.live.CreatePayOrderEntity
import com.braneria.model.entity.matchmaker.MatchMakerParam
import com.braneria.model.entity.matchmaker.OrderDetailNewEntity
import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.ResponseEntity

interface MatchOrderContract2 {
    interface MatchOrderView : MvpView{
        fun showMessage(msg: String)
        fun showOrderDetail(orderDetail: OrderDetailNewEntity)
        /**
         * The order is nullable, so an implementation must handle a missing order that arrives
         * with its code and type values.
         */
        fun showPayOrder(order: CreatePayOrderEntity?, code:Int,type:Int)
        /**
         * The submit result is wrapped in a ResponseEntity and passed along with the same code and
         * type pair as showPayOrder.
         */
        fun showSubmitResult(submitStatus: ResponseEntity<Boolean>,code:Int,type:Int)
        fun onRtcTokenLoaded(aliRtcTokenEntity: AliRtcTokenEntity?)
        fun showRtcToken(aliRtcTokenEntity: AliRtcTokenEntity)
        fun showLoadError(msgEntity: String)
        fun showToast2(msg:String)



    }

    interface MatchOrderPresenter : Presenter<MatchOrderView> {
        fun requestMatchMaker(params: MatchMakerParam, page: Int, pageSize: Int)
        fun requestCreateOrder(phone: String, millisInFuture:String,  id: String)
        fun requestPayOrder(appId: String, ouId: Int, orderType: Int)
        fun requestPayParams(params: Map<String, Any>)
        fun requestOrderDetail(channelId: Long, telephone: String)
        fun requestOrderStatus(appId: String)
    }
}
