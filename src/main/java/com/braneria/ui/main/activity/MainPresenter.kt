/*
 * Connects the main screen to the server and to two push channels: each REST request is wrapped
 * with RxSchedulers.bindToLifecycle, handed to addDisposable, and its result or error is forwarded
 * to MainContract.MainView. IM messages and system notifications reach the private observers that
 * observeStatus registers, while Netty pushes reach NettyCommandMessageConsumer once
 * subscribeNettyMessages runs; both routes pass custom payloads to CustomMessageDispatcher. Two
 * fields carry state between calls: confirmMember links successive updateConfirmStatus requests,
 * and assistTokenRequested links the stages of the onAssistsJoin polling chain. loginNetty reads
 * the header that restoreTokenCache writes into TokenCache, and onAssistsJoin waits until the
 * Netty login started by loginNetty succeeds.
 */
package com.braneria.ui.main.activity

import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.braneria.base.BasePresenter
import com.braneria.model.entity.UpgradeEntity
import com.braneria.model.entity.live.AliRtcTokenEntity
import com.braneria.model.entity.live.AssistsJoinLiveEntity
import com.braneria.modulebase.entity.AuthInfoEntity
import com.braneria.modulebase.entity.ConfirmMemberEntity
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.entity.UserEntity
import com.braneria.modulebase.util.LoginNavigator
import com.braneria.modulebase.util.RxSchedulers
import com.braneria.modulebase.util.log.LogUtil
import com.braneria.im.message.CustomMessageDispatcher
import com.netease.nim.uikit.api.CustomMsgAttachment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.SystemMessageObserver
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.constant.SystemMessageType
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.SystemMessage
import com.orhanobut.hawk.Hawk
import com.valdaren.modulerapi.service.ads.AdsApiService
import com.valdaren.modulerapi.api.ConfirmMemberApiProvider
import com.valdaren.netty.client.Netty
import com.valdaren.netty.client.NettyReqWrapper
import com.valdaren.network.http.HttpClient
import com.valdaren.network.http.token.HttpHeader
import com.valdaren.network.http.token.TokenCache
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class MainPresenter(view: MainContract.MainView) :
    BasePresenter<MainContract.MainView>(view),
    MainContract.MainPresenter {

    /**
     * Declared as an object so the one instance registered in observeStatus can be matched by
     * identity on later registration calls.
     */
    private object AddFriendMessageObserver : Observer<SystemMessage> {

        override fun onEvent(message: SystemMessage) {
            LogUtil.debug("收到系统通知--->${Gson().toJson(message)}")
            // Only add-friend notifications are turned into chat messages; every system message,
            // of any type, is still logged as JSON first.
            if (message.type === SystemMessageType.AddFriend) {

                //消息发送方账号
                val account = message.fromAccount
                val content = message.content
                // The notification's content becomes the text of a P2P message in the sender's
                // session, so the request shows up in that conversation.
                val msg = MessageBuilder.createTextMessage(
                    account,  // 聊天对象的 ID，如果是单聊，为用户帐号，如果是群聊，为群组 ID
                    SessionTypeEnum.P2P,  // 聊天类型，单聊或群组
                    content // 文本内容
                )
                msg.fromAccount = account
                // The message is built locally but marked as incoming from the sender, so it is
                // shown on the peer's side of the chat.
                msg.direct = MsgDirectionEnum.In
                val ext = HashMap<String, String>(1)
                ext.put("ext", "addFriend")

                // Turning off unread counting keeps the friend request from raising the session's
                // unread badge.
                val config = CustomMessageConfig()
                config.enableUnreadCount = false
                msg.config = config

                // Marking it as successful stops the message from being shown as failed, because
                // it never went through a real send.
                msg.status = MsgStatusEnum.success
                // The true flag asks the SDK to notify listeners, so open chat views can pick up
                // the saved message.
                NIMClient.getService(MsgService::class.java)
                    .saveMessageToLocal(msg, true)
            }
        }

    }

    /**
     * Kept in a field so that observeStatus and unobserveStatus pass the same instance to the SDK
     * when registering and unregistering.
     */
    private val messageObserver = object : Observer<List<IMMessage>> {

        override fun onEvent(messages: List<IMMessage>?) {
            // A null or empty batch is ignored; otherwise each message is checked in turn.
            if (messages != null && messages.size > 0) {
                for (message in messages) {
                    val msgTypeEnum = message.msgType
                    if (MsgTypeEnum.custom == msgTypeEnum) {
                        val attStr = message.attachStr
                        LogUtil.debug("收到自定义消息：$attStr")
                        // The custom payload is dispatched before the empty-content check, so even
                        // messages that are skipped below still run their actions.
                        CustomMessageDispatcher.doAction(attStr)
                        //如果是自定义涅槃空状态消息就过滤掉
                        if (message.getAttachment() is CustomMsgAttachment && message.getAttachment() != null) {
                            val attachment = message.getAttachment()
                            if ((attachment as CustomMsgAttachment).hasNoContent()) continue
                        }
                        // The whole batch size is passed, not a count of shown messages: a batch
                        // of 3 plain text messages calls showCurrentTab(3) three times.
                        mView.showCurrentTab(messages.size)
                    } else {
                        mView.showCurrentTab(messages.size)
                    }
                }
            }
        }

    }

    /**
     * Only a flag equal to 1 asks for an upgrade; 0 or any other value means the app carries on
     * without a prompt.
     */
    private fun isUpgradeRequired(upgradeEntity: UpgradeEntity): Boolean {
        return upgradeEntity.upgradeFlag == 1
    }

    override fun checkUpgrade() {
        addDisposable(mApi.checkUpgrade("1.0")
                .compose(RxSchedulers.bindToLifecycle())
                .subscribe({
                    // The dialog shows only when the request succeeds and the flag is 1; failures
                    // go to IgnoredErrorConsumer, so the user sees nothing.
                    if (isResponseSuccess(it) && isUpgradeRequired(it.data)) {
                        mView.showUpgrade(it.data)
                    }
                }, IgnoredErrorConsumer))
    }

    override fun subscribeNettyMessages() {
        // Netty commands flow to NettyCommandMessageConsumer until the disposable is cleared;
        // stream errors go to the view.
        addDisposable(Netty.registerRNObservable()
                .subscribe(NettyCommandMessageConsumer, Consumer {
                    mView.onError2(it)
                }))
    }

    /**
     * A loading indicator stays up for the request and is hidden on the success, failure and error
     * paths alike.
     */
    override fun submitCallScore(callId: Long, isAnonymous: Int, starNum: Int) {
        mView.showLoading("")
        val params = HashMap<String, Any>()
        params["callId"] = callId
        params["isAnonymous"] = isAnonymous
        params["starNum"] = starNum
        addDisposable(mApi.voicePatronus(
                params)
                .compose(RxSchedulers.bindToLifecycle())
                .subscribe({
                    mView.hideLoading()
                    if (isResponseSuccess(it)) {
                        mView.showCallScoreSubmitted()
                    } else {
                        mView.onResponseError(it)
                    }
                }, Consumer {
                    mView.hideLoading()
                    mView.onError2(it)
                }))
    }

    override fun loginNetty() {
        // Without a login there is no token to send, so the method does nothing.
        if (LoginNavigator.isLoggedIn()) {
            val httpHeaders = TokenCache.getHttpHeader()
            val jsonObject = JSONObject()
            jsonObject["tenantId"] = "braneria"
            jsonObject["userId"] = httpHeaders.userId
            jsonObject["appVersion"] = "3.8.0"
            jsonObject["devType"] = "2"
            jsonObject["token"] = httpHeaders.token
            // The client has to be started before the login request goes out on it.
            Netty.start()
            val reqWrapper = NettyReqWrapper(1000, jsonObject.toString())
            LogUtil.debug("netty req :$reqWrapper")
            Netty.sendMessage(reqWrapper)
        }
    }

    /**
     * Holds the last confirmation record the server returned; each request sends back its kid,
     * merchantId and userRole.
     */
    private var confirmMember: ConfirmMemberEntity? = null

    override fun updateConfirmStatus(confirm: Boolean) {
        val body = LinkedHashMap<String, Any>()
        // While nothing is cached, the body goes out as an empty map and the confirm argument is
        // not sent.
        if (confirmMember != null) {
            body["confirm"] = confirm
            confirmMember?.let {
                body["kid"] = it.kid
                body["merchantId"] = it.merchantId
                body["userRole"] = it.userRole
            }
        }
        addDisposable(ConfirmMemberApiProvider.instance.createApi()
                .updateConfirmStatus(body)
                .compose(RxSchedulers.bindToLifecycle())
                .subscribe({
                    if (isResponseSuccess(it)) {
                        // The returned record replaces the cache, so the next call carries the
                        // server's latest values.
                        this.confirmMember = it.data
                        mView.showConfirmMember(it.data)
                    }
                }, ConfirmMemberErrorConsumer))
    }

    /**
     * Makes two independent requests: ad 1 is shown at once, while ad 2 is only stored for later.
     */
    override fun loadAds() {
        addDisposable(HttpClient.getClient().createService(AdsApiService::class.java)
            .getAdsDetail(1)
            .compose(RxSchedulers.bindToLifecycle())
            .subscribe({
                if (isResponseSuccess(it)) {
                    mView.showAdsDetail(it.data)
                } else {
                    mView.onResponseError(it)
                    // On failure the view gets both the error and the no-ads state, so the slot
                    // never stays blank while waiting.
                    mView.showNoAds()
                }
            }, Consumer {
                mView.onError2(it)
                mView.showNoAds()
            }))

        addDisposable(HttpClient.getClient().createService(AdsApiService::class.java)
            .getAdsDetail(
                2
            )
            .compose(RxSchedulers.bindToLifecycle())
            .subscribe({
                if (isResponseSuccess(it)) {
                    if (it != null) {
                        val data = it.data
                        if (data != null) {
                            // The ad data is written to Hawk under splash_ads_url for whatever
                            // reads it later; a failed or empty response leaves the old value in
                            // place.
                            Hawk.put("splash_ads_url", data)
                        }
                    }
                }
            }, AdsErrorConsumer))
    }

    override fun restoreTokenCache() {
        if (LoginNavigator.isLoggedIn()) {
            // Rebuilds the HTTP header from the auth record stored under AUTH_TOKEN; if no record
            // exists, TokenCache is left unchanged.
            val authInfoEntity = Hawk.get<AuthInfoEntity>("AUTH_TOKEN")
            authInfoEntity?.let {
                val httpHeader = HttpHeader(authInfoEntity.token, authInfoEntity.refreshToken)
                // The header stores the user id as a string, which loginNetty later puts into the
                // Netty login JSON.
                httpHeader.userId = authInfoEntity.userId.toString()
                TokenCache.refreshToken(httpHeader)
            }
        }
    }


    /**
     * Set by the flatMap stage and read by takeUntil, so the polling ends once the token request
     * has been made.
     */
    private var assistTokenRequested = false
    override fun onAssistsJoin(assistsJoinLiveEntity: AssistsJoinLiveEntity?) {
        // A null entity is logged and dropped with no call to the view.
        if (assistsJoinLiveEntity == null) {
            LogUtil.info("获取到的助阵嘉宾对象未null")
            return
        }
        val body = HashMap<String, Any>()
        body["activityId"] = assistsJoinLiveEntity.activityId
        body["helpType"] = assistsJoinLiveEntity.seat
        // Reset on each call so a new join starts polling again even if an earlier one already set
        // the flag.
        assistTokenRequested = false
        // 轮询等待 netty 登录完成后，只请求一次助攻 token
        addDisposable(Observable.intervalRange(0, 500, 3000, 10, TimeUnit.MILLISECONDS)
                .filter(NettyLoginFilter)
                .takeUntil(object : Predicate<Long> {
                    override fun test(t: Long): Boolean {
                        return assistTokenRequested
                    }
                })
                .flatMap(object : Function<Long, Observable<ResponseEntity<AliRtcTokenEntity>>> {

                    override fun apply(t: Long): Observable<ResponseEntity<AliRtcTokenEntity>> {
                        LogUtil.debug("aaaaaaaaaaa 开始获取助攻token：$t")
                        assistTokenRequested = true
                        return mApi.helpToLive(body)
                    }

                })
                .compose(RxSchedulers.bindToLifecycle())
                .subscribe({
                    LogUtil.debug("aaaaaaaaaaa 助攻嘉宾已经可以进入直播间了")
                    if (isResponseSuccess(it)) {
                        mView.showRtcToken(it.data)
                    } else if (it.intCode == 1120 || it.intCode == 1113 || it.intCode == 1121) {
                        mView.onResponseError(it)
                    } else {
                        mView.showAssistsJoinLive(assistsJoinLiveEntity)
                    }
                }, Consumer {
                    // A network or stream error also falls back to the ordinary join screen rather
                    // than showing an error.
                    mView.showAssistsJoinLive(assistsJoinLiveEntity)
                })
        )
    }

    override fun bindJpushId(registrationId: String) {
        // Success is silent; only a failed or erroring bind reaches the view.
        val body = mapOf("registrationId" to registrationId)
        addDisposable(mApi.bindJpushId(body)
                .compose(RxSchedulers.bindToLifecycle())
                .subscribe({
                    if (!isResponseSuccess(it)) {
                        mView.onResponseError(it)
                    }
                }, Consumer {
                    mView.onError2(it)
                }))
    }

    override fun refreshUserInfo() {
        val userInfo = Hawk.get<UserEntity>("user_info")
        // Needs a cached user; with no user_info entry, no request is made.
        if (null != userInfo) {
            val userId = userInfo.userId
            val params = HashMap<String, Any>()
            params["userId"] = userId
            addDisposable(mApi.getUserInfo(
                    params)
                    .compose(RxSchedulers.bindToLifecycle())
                    .subscribe({
                        mView.hideLoading()
                        if (isResponseSuccess(it)) {
                            // A fresh profile overwrites the cache, so later reads of user_info
                            // see the updated data.
                            Hawk.put("user_info", it.data)
                            mView.showUserInfo(it.data)
                        } else {
                            mView.onResponseError(it)
                        }
                    }, Consumer {
                        mView.onError2(it)
                    }))
        }
    }

    override fun loadEventImage() {
        addDisposable(mApi.getShowImage()
                .compose(RxSchedulers.bindToLifecycle())
                .subscribe({
                    if (isResponseSuccess(it)) {
                        mView.showEventImage(it.data)
                    } else {
                        mView.onResponseError(it)
                    }
                }) { it -> mView.onError2(it) })
    }

    override fun checkReconnect() {
        addDisposable(mApi.queryReconnect()
                .compose(RxSchedulers.bindToLifecycle())
                .subscribe({
                    if (isResponseSuccess(it)) {
                        mView.showReconnect(it.data)
                    } else {
                        mView.onResponseError(it)
                    }
                }) { it -> mView.onError2(it) })
    }

    override fun receiveGift() {
        mView.showLoading("")
        addDisposable(mApi.receiveGift()
                .compose(RxSchedulers.bindToLifecycle())
                .subscribe({
                    mView.hideLoading()
                    if (isResponseSuccess(it)) {
                        mView.showGiftPage(it.data)
                    } else {
                        mView.onResponseError(it)
                    }
                }, Consumer {
                    mView.hideLoading()
                    mView.onError2(it)
                }))
    }

    /**
     * Pass the same status observer that was given to observeStatus so the SDK can find and remove
     * it.
     */
    override fun unobserveStatus(observer: Observer<StatusCode>) {
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(messageObserver, false)
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(observer, false)
    }

    /**
     * Registers the message observer, the caller's online-status observer and the add-friend
     * observer with the IM SDK.
     */
    override fun observeStatus(observer: Observer<StatusCode>) {
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(messageObserver, true)
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(observer, true)
        //注册添加好友消息
        NIMClient.getService(SystemMessageObserver::class.java)
            .observeReceiveSystemMsg(AddFriendMessageObserver, true)
    }

    /**
     * Lets ticks through only once Netty reports a finished login, so helpToLive is not called
     * before it.
     */
    private object NettyLoginFilter : Predicate<Long> {

        override fun test(t: Long): Boolean {
            return Netty.isNettyLogin()
        }

    }

    private object NettyCommandMessageConsumer : Consumer<NettyReqWrapper> {

        override fun accept(reqWrapper: NettyReqWrapper) {
            LogUtil.debug("cmd :" + reqWrapper.cmd + " data:" + reqWrapper.data)
            // Only command 4000 is acted on, and its data goes through the same dispatcher as
            // custom IM messages; all other commands are only logged.
            if (reqWrapper.cmd == 4000) {
                val data = reqWrapper.data
                LogUtil.debug("邀请netty收到的消息：$data")
                CustomMessageDispatcher.doAction(data)
            }


        }

    }

    /**
     * Discards upgrade-check errors so a failed check shows nothing to the user.
     */
    private object IgnoredErrorConsumer : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {}

    }

    /**
     * Drops errors from the confirmation request; the cached confirmMember keeps its previous
     * value.
     */
    private object ConfirmMemberErrorConsumer : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {

        }

    }

    /**
     * Drops errors from the second ad request, so splash_ads_url keeps whatever was stored before.
     */
    private object AdsErrorConsumer : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {

        }

    }
}
