/*
 * Runs a customer-service chat screen. It reads the chat's ids from the launching intent, copies
 * them and the stored user into the shared ChatCache, clears old chat history, and routes message
 * sending to ChatMessageRepository. Sending goes through sendMessage, which passes audio, image
 * and video messages to uploadAttachments; those upload their files first and forward the message
 * only from the upload callback, while other messages are forwarded at once. readIntentExtras must
 * run before the ChatCache assignments in initView, because those read the fields it fills. When
 * the activity is finishing, onPause undoes the setup: it unregisters from EventBus, clears
 * history, cancels pending uploads and resets ChatCache.
 */
package com.braneria.customer.ui

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.caldezo.chat.attachment.ChatBoughtPlanAttachment
import com.caldezo.chat.attachment.ChatMarriageAttachment
import com.caldezo.chat.attachment.ChatMemberAttachment
import com.caldezo.chat.attachment.ChatVideoAttachment
import com.caldezo.chat.common.ChatCache
import com.caldezo.chat.common.transformMessage
import com.caldezo.chat.common.debugLog
import com.caldezo.chat.input.BaseChatAction
import com.caldezo.chat.input.PickImageAction
import com.caldezo.chat.model.FindQuestionnaireDemand
import com.caldezo.chat.model.MessageService
import com.caldezo.chat.model.ChatMessageModel
import com.caldezo.chat.ui.ChatBaseActivity
import com.braneria.customer.R
import com.braneria.customer.chat.ChatMessageRepository
import com.braneria.customer.chat.SelectVideoAction
import com.braneria.modulebase.BaseApplication
import com.braneria.modulebase.entity.EventMsgEntity
import com.braneria.modulebase.entity.UserCardEntity
import com.braneria.modulebase.entity.UserEntity
import com.braneria.modulebase.extensions.setVisible
import com.braneria.modulebase.navigation.PageLauncher
import com.braneria.modulebase.service.UploadService
import com.braneria.modulebase.util.CacheManager
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.RxSchedulers
import com.netease.nim.uikit.common.ToastHelper
import com.braneria.modulebase.util.log.LogUtil
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.orhanobut.hawk.Hawk
import com.valdaren.database.DAOManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToLong
import kotlinx.android.synthetic.main.view_header_chat_demand.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/customer/activity/CustomerActivity")
class CustomerActivity : ChatBaseActivity() {
    private var userInfo: UserEntity?=null
    private var userCard: UserCardEntity?=null
    private var kid=""
    /**
     * Chat type as a string. "2" selects the demand-header layout and the customer-service history
     * table, and it stays the value when the intent carries no "type" extra.
     */
    private var type="2"
    private var orderStatus=""
    private var serviceOrderId=""
    private var merchantId=""
    private var toUserImg=""
    private val uploadResults =ConcurrentHashMap<String,String>()
    private val disposables = CompositeDisposable()
    /**
     * Every upload started by uploadFile is kept here so that onPause can dispose them all when
     * the activity finishes, which stops callbacks that would otherwise send after the screen has
     * closed.
     */
    private val uploadSubscriptions = ArrayList<Disposable>()

    /**
     * Always resolves to the ChatMessageRepository object, and assignments are ignored, so the
     * service cannot be swapped through this property.
     */
    override var mMessageService: MessageService?
        get() = ChatMessageRepository
        set(value) {}

    /**
     * Offers two input actions, picking an image and selecting a video, in that order; each call
     * builds a fresh list.
     */
    override fun getActionList(): MutableList<BaseChatAction> {
        val actionList = ArrayList<BaseChatAction>()
        actionList.add(PickImageAction())
        actionList.add(SelectVideoAction())
        return actionList
    }

    override fun initView() {
        initStatusBar()
        readIntentExtras()
        debugLog(msg = "kid:$kid  type:$type")
        // Local value read from Hawk under "user_info", separate from the userInfo field taken
        // from the intent; it supplies the sender id, name and avatar below.
        val userInfo = Hawk.get<UserEntity>("user_info")

        // Order statuses "2" and "3" use the service order id, and all others use the kid. With
        // orderStatus "3", serviceOrderId "456" and kid "12", needOrderId becomes 456.
        if (orderStatus=="2"||orderStatus=="3"){
           ChatCache.needOrderId=serviceOrderId.toLong()
        }else{
            ChatCache.needOrderId=kid.toLong()
        }
        // ChatCache.kid is set before clearChatHistory runs, because that method removes stored
        // messages by this kid.
        ChatCache.kid = kid.toLong()
        LogUtil.trace("CustomerActivity----------->mKid "+kid+" mOrderStatus "+orderStatus+" mServiceOrderId "+serviceOrderId+"  mType"+type)
        ChatCache.mType = type
        // If no user is stored, userId becomes the string "null", because toString on a null
        // receiver returns that text.
        ChatCache.userId = userInfo?.userId.toString()
        ChatCache.userName = userInfo?.nickName?:""
        ChatCache.fromUserImg=userInfo?.userImg?:""
        ChatCache.orderStatus=orderStatus
        ChatCache.merchantId=merchantId
        ChatCache.toUserImg=toUserImg
        clearChatHistory()

        // Only type "2" shows the demand header. The stub gets its layout and inflated id first,
        // and making it visible then inflates it.
        if (TextUtils.equals(type, "2")) {
            mViewStub.layoutResource = R.layout.view_header_chat_demand
            mViewStub.inflatedId = R.id.base_chat_vs
            mViewStub.visibility = View.VISIBLE
        }
        // This registration is undone in onPause when the activity finishes, or else in onDestroy.
        EventBus.getDefault().register(this)
    }

    private fun loadQuestionnaireDemand() {
        fun msgCallback(findQuestionnaireDemand: FindQuestionnaireDemand) {
            val demandId = findQuestionnaireDemand.demandId
            if (demandId != null) {
                val id = demandId.toLong()
                cvDemand.setVisible()
                cvDemand.setOnClickListener { RouterNavigator.openFeelDemandDetail(this,id) }
            }

            val questionnaireId = findQuestionnaireDemand.questionnaireId
            if (questionnaireId != null) {
                val id = questionnaireId.toLong()
                cvProgram.setVisible()
                cvProgram.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putLong("kid", id)
                    PageLauncher.startPageWithBundle(this,
                            "ServiceDetailScreen", bundle)
                }
            }
        }

        fun ignoreError(throwable: Throwable) {

        }
        mMessageService?.queryQuestionnaireDemand(::msgCallback, ::ignoreError)
    }

    /**
     * Numeric extras are first read as doubles, rounded and turned into strings. A result of "0"
     * means the extra was missing or zero, so the same key is then tried as a string extra, still
     * defaulting to "0".
     */
    private fun readIntentExtras() {
        // Example: a double extra 12.0 gives "12". A String extra "12" is not a double, so
        // getDoubleExtra returns the 0.0 default and kid becomes "0"; the fallback below then
        // reads "12".
        kid = intent.getDoubleExtra("kid",0.0).roundToLong().toString()
        orderStatus = intent.getDoubleExtra("orderStatus",0.0).roundToLong().toString()
        serviceOrderId = intent.getDoubleExtra("serviceOrderId",0.0).roundToLong().toString()
        merchantId = intent.getDoubleExtra("merchantId",0.0).roundToLong().toString()
        toUserImg = intent.getDoubleExtra("toUserImg",0.0).roundToLong().toString()
        userInfo=intent.getParcelableExtra("userInfo")
        // A userCard Bundle is turned into a UserCardEntity field by field. Without one, a
        // parcelable under the same key is used, and that may also be absent.
        val bundle = intent.getBundleExtra("userCard")
        userCard = if (bundle!=null){
            UserCardEntity().apply {
                userId=bundle.getLong("userId")
                userImg=bundle.getString("userImg")
                nikeName=bundle.getString("nikeName")
                gender=bundle.getInt("gender")
            }
        }else{
            intent.getParcelableExtra("userCard")
        }
        val title = intent.getStringExtra("title")
        if (kid=="0"){
           kid=intent.getStringExtra("kid")?:"0"
        }
        if (orderStatus=="0"){
            orderStatus=intent.getStringExtra("orderStatus")?:"0"
        }
        if (serviceOrderId=="0"){
            serviceOrderId=intent.getStringExtra("serviceOrderId")?:"0"
        }
        if (merchantId=="0"){
            merchantId=intent.getStringExtra("merchantId")?:"0"
        }
        if (toUserImg=="0"){
            toUserImg=intent.getStringExtra("toUserImg")?:"0"
        }
        type = intent.getStringExtra("type")?:type
        // An empty or missing title falls back to the fixed default title.
        if (TextUtils.isEmpty(title)){
            setTitle("平台客服")
        }else{
            setTitle(title!!)
        }
        userInfo?.let {
            // The card message is posted half a second later, so it runs after initView has
            // returned, by which time ChatCache.userId, set there after this method, has been
            // filled.
            Handler().postDelayed({
                val chatMarriageAttachment = ChatMarriageAttachment()
                chatMarriageAttachment.userImg=it.userImg
                chatMarriageAttachment.userName=it.nickName
                chatMarriageAttachment.userId=it.userId
                val sendCard = MessageBuilder.createCustomMessage(ChatCache.userId, SessionTypeEnum.P2P, chatMarriageAttachment)
                sendMessage(sendCard)
            },500)
        }
        // Same delayed send as above, but with a member card built from userCard; when both extras
        // exist, both cards are sent.
        userCard?.let {
            Handler().postDelayed({
                val chatCardAttachment = ChatMemberAttachment()
                chatCardAttachment.userImg=it.userImg
                chatCardAttachment.nickName=it.nikeName
                chatCardAttachment.userId=it.userId
                val sendCard = MessageBuilder.createCustomMessage(ChatCache.userId, SessionTypeEnum.P2P, chatCardAttachment)
                sendMessage(sendCard)
            },500)
        }
        LogUtil.trace("CustomerActivity----------->mKid "+kid+" mOrderStatus "+orderStatus+" mServiceOrderId "+serviceOrderId+"  mType"+type)
    }

    /**
     * Returns true when the message's file is being uploaded and will be forwarded from the upload
     * callback, and false when the caller should forward the message itself. Audio and image
     * attachments upload one file and store the returned URL before forwarding.
     */
    private fun uploadAttachments(msg:IMMessage):Boolean {

        when (msg.msgType) {

            MsgTypeEnum.audio->{
                val attachment = msg.attachment as FileAttachment
                val originPath = attachment.path
                val subscription = uploadFile(originPath) {
                    attachment.url = it
                    msg.attachment = attachment
                    sendToService(transformMessage(msg))
                }
                uploadSubscriptions.add(subscription)
                return true
            }

            MsgTypeEnum.image->{
            val attachment = msg.attachment as ImageAttachment
            val originPath = attachment.path
            val subscription = uploadFile(originPath){
                attachment.url = it
                msg.attachment = attachment
                sendToService(transformMessage(msg))
            }
            uploadSubscriptions.add(subscription)
            return true
        }
            // A video needs two uploads, the video file and its cover image. They run in parallel
            // and may finish in either order.
            MsgTypeEnum.video->{
                val attachment = msg.attachment as ChatVideoAttachment
                // Per-message map shared by both callbacks. Each callback stores its own URL under
                // its own key, so whichever finishes second sees two entries and sends.
                val uploadResults = ConcurrentHashMap<String,String>()
                debugLog("upload_video",attachment.toJson(false))
                val originPath = attachment.path
                // 视频和封面都上传完成后才发送消息
                val subscription = uploadFile(originPath){
                    debugLog("upload_video","mp4")
                    attachment.url = it
                    uploadResults["url"] = it
                    // Example: if the cover finishes first, the map holds only "thumImage", so
                    // nothing is sent. When the video then finishes, the map holds "url" and
                    // "thumImage", and this branch copies the cover URL into the attachment and
                    // sends.
                    if (uploadResults.size==2){
                        debugLog("upload_video","size:${uploadResults.size}")
                        uploadResults["temp"] = "temp1"
                        attachment.thumImage=uploadResults["thumImage"] ?: ""
                        msg.attachment = attachment
                        sendToService(transformMessage(msg))
                    }
                }
                uploadSubscriptions.add(subscription)

                // Mirror of the video callback: it stores the cover URL and, if the video URL has
                // already arrived, copies that in and sends.
                val thumImageSubscription = uploadFile(attachment.thumImage){
                    debugLog("upload_video","png")
                    attachment.thumImage = it
                    uploadResults["thumImage"] = it
                    if (uploadResults.size==2){
                        debugLog("upload_video","size:${uploadResults.size}")
                        uploadResults["temp"] = "temp2"
                        attachment.url=uploadResults["url"] ?: ""
                        msg.attachment = attachment
                        sendToService(transformMessage(msg))
                    }
                }
                uploadSubscriptions.add(thumImageSubscription)
                return true
            }
            // Custom and tip messages have no file to upload, so the caller forwards them
            // unchanged, as it does for every other type that reaches the final return.
            MsgTypeEnum.custom->{
            return false
        }
            MsgTypeEnum.tip->{
        return false
    }
            else -> {}
        }
        return false
    }

    /**
     * Starts an upload of the local file at originPath, running it on an io thread and delivering
     * results on the main thread. onUploaded receives the remote URL, and the returned Disposable
     * lets the caller cancel the upload.
     */
    private fun uploadFile(originPath:String, onUploaded:(String)->Unit):Disposable {
        return UploadService().upload(originPath)
                .compose(RxSchedulers.ioToMain())
                .subscribe({
                    // Only a completed upload reports a URL. Any other emission is progress and
                    // just logged. An error tells the user that the message was not sent.
                    if (it.isCompleted){
                        onUploaded(it.url!!)
                        debugLog(msg = "url:${it.url}")
                    }else{
                        debugLog(msg = "onException:$it")
                    }
                }, {
                    debugLog(msg = "onException:$it")
                    ToastHelper.showToast(this, "发送失败")
                })
    }

    /**
     * Forwards a message to ChatMessageRepository; both success and failure are only logged.
     */
    private fun sendToService(message: IMMessage?) = mMessageService?.sendMessage(
            message as ChatMessageModel,
            { debugLog(msg = "send success $it") },
            { debugLog(msg = "send failed $this") })

    /**
     * 初始化沉浸式状态栏
     */
    fun initStatusBar() {
        // Pads the toolbar below the status bar and colours the bar with the primary colour.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                //状态栏字体是深色，不写默认为亮色
                .statusBarDarkFont(true, 0.2f)
                .init()
    }

    /**
     * Empties CacheManager and the stored history for this chat, then asks the application's event
     * emitter to send an update-progress event.
     */
    private fun clearChatHistory() {
        CacheManager.getInstance().clear()
        // Type "2" wipes the whole customer-service table and posts event 77, while other types
        // remove only the messages stored under ChatCache.kid.
        if (TextUtils.equals(type,"2")){
            DAOManager.getInstance().customerServiceServer.removeAll()
            EventBus.getDefault().post(EventMsgEntity<Int>(77))
        }else{
            val customerMessageServer = DAOManager.getInstance().customerMessageServer
            LogUtil.trace("---------->"+DAOManager.getInstance().customerMessageServer.queryMessageList())
            customerMessageServer.removeByKid(ChatCache.kid)
        }
        (application as BaseApplication).eventEmitter.sendUpdateProgress()
    }

    /**
     * Receives EventBus events on the main thread while registered. Code 91 sends a bought-plan
     * card, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(eventBus: EventMsgEntity<*>?) {
        if (eventBus==null)
            return
        when(eventBus.code){
            // 购买方案后发送方案消息
            91->{
                val chatPlanAttachment = ChatBoughtPlanAttachment()
                val sendCard = MessageBuilder.createCustomMessage(ChatCache.userId, SessionTypeEnum.P2P, chatPlanAttachment)
                sendMessage(sendCard)
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Teardown runs only when the activity is really finishing, not for an ordinary pause.
        // EventBus is unregistered before clearChatHistory, so the event 77 that it posts is not
        // delivered to this activity.
        if (this.isFinishing) {
            EventBus.getDefault().unregister(this)
            clearChatHistory()
            // Pending uploads are moved into the composite so that a single dispose cancels them
            // all; after that, the composite also disposes anything added to it later.
            uploadSubscriptions.forEach {
                disposables.add(it)
            }
            disposables.dispose()
            ChatMessageRepository.disposeAll()
            ChatCache.reset()
        }
    }

    /**
     * Unregisters only if the finishing branch of onPause has not already done so.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Every message is passed to onMsgSend right away, even while its file is still uploading, and
     * the method always reports success.
     */
    override fun sendMessage(msg: IMMessage): Boolean {
        // uploadAttachments returns false for messages that need no upload, and those are
        // forwarded immediately. Uploaded messages are forwarded later from their callbacks.
        if (!uploadAttachments(msg)) {
            sendToService(transformMessage(msg))
        }
        onMsgSend(transformMessage(msg))
        return true
    }

}
