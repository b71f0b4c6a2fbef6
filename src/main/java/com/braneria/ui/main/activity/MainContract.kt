/*
 * Defines the contract between the main screen's view and its presenter. The presenter exposes
 * actions such as upgrade checks, ad and user-info loading, reconnect checks and Netty login. The
 * view exposes show callbacks that deliver each result. Connection status from the NIM SDK is
 * passed through observer registration rather than a view callback.
 */
package com.braneria.ui.main.activity

import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode

interface MainContract {
    interface MainView : MvpView {
        fun showCurrentTab(tab: Int)
        fun showConfirmMember(entity: com.braneria.modulebase.entity.ConfirmMemberEntity?)
        fun showAdsDetail(entity: com.braneria.modulebase.entity.ADsDetailEntity)
        fun showGiftPage(url: String?)
        fun showNoAds()
        fun showUserInfo(userInfo: com.braneria.modulebase.entity.UserEntity?)
        fun showReconnect(queryReconnectEntity: com.braneria.model.entity.home.QueryReconnectEntity?)
        fun showCallScoreSubmitted()
        fun showEventImage(eventUrl: String?)
        fun showUpgrade(entity: com.braneria.model.entity.UpgradeEntity)
        fun showRtcToken(rtcToken: com.braneria.model.entity.live.AliRtcTokenEntity?)
        fun showAssistsJoinLive(entity: com.braneria.model.entity.live.AssistsJoinLiveEntity?)
    }

    /**
     * An observer passed to observeStatus should later be passed to unobserveStatus as the same
     * instance, so that the registration can be removed.
     */
    interface MainPresenter : Presenter<MainView> {
        fun checkUpgrade()
        fun subscribeNettyMessages()
        /**
         * isAnonymous is an Int flag, not a Boolean, and the view learns of completion through
         * showCallScoreSubmitted.
         */
        fun submitCallScore(callId: Long, isAnonymous: Int, starNum: Int)
        fun loginNetty()
        fun updateConfirmStatus(confirm: Boolean)
        fun loadAds()
        fun restoreTokenCache()
        fun onAssistsJoin(entity: com.braneria.model.entity.live.AssistsJoinLiveEntity?)
        fun bindJpushId(registrationId: String)
        fun refreshUserInfo()
        fun loadEventImage()
        fun checkReconnect()
        fun receiveGift()
        fun observeStatus(observer: Observer<StatusCode>)
        fun unobserveStatus(observer: Observer<StatusCode>)
    }

}
