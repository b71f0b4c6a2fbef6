/*
 * Loads unread chat messages from the server into two local tables when init is called. init reads
 * the stored user, keeps its id and starts two independent requests. The first fetches the
 * conversation list, clears the customer message table and then, for each conversation, pages in
 * its newest messages through selectNeedOrder. The second pages in platform messages and replaces
 * the customer service table. In both cases messages whose sender equals the current user id are
 * dropped before storing, each subscription's Disposable is kept in one list, and failures are
 * only logged.
 */
package com.braneria.utils

import android.annotation.SuppressLint
import android.text.TextUtils
import com.braneria.api.BraneriaApiService
import com.braneria.customer.chat.ChatApi
import com.braneria.customer.chat.ChatMessageRepository
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.entity.UserEntity
import com.braneria.modulebase.util.RxSchedulers
import com.braneria.modulebase.util.log.LogUtil
import com.orhanobut.hawk.Hawk
import com.valdaren.database.DAOManager
import com.valdaren.database.entity.CustomerMessageEntity
import com.valdaren.database.entity.CustomerServiceEntity
import com.valdaren.network.http.HttpClient
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.LazyThreadSafetyMode

/**
 * @function: 初始化未读消息
 */
class UnreadMsgInstance private constructor(){

    companion object {
        /**
         * The single shared instance is created on first access, and SYNCHRONIZED means concurrent
         * first calls build only one.
         */
        val instance: UnreadMsgInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UnreadMsgInstance() }
    }


    /**
     * The error consumers log the throwable and nothing else, so a failed request writes nothing
     * to the local tables.
     */
    private object NeedOrderErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            LogUtil.e("UnreadMsgInstance initNeedOrderMsg throwable $e")
        }
    }

    private object ServiceOrderErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            LogUtil.e("UnreadMsgInstance initServiceOrderMsg throwable $e")
        }
    }

    private object SelectNeedOrderErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            LogUtil.e("UnreadMsgInstance selectNeedOrder throwable $e")
        }
    }

    /**
     * Set by init before any request starts, then compared as a string with each message's
     * fromAccount to skip the user's own messages. It stays 0 until init runs.
     */
    private var userId: Long = 0

    private val apiService: ChatApi = HttpClient.getClient().createService(ChatApi::class.java)

    /**
     * Holds the Disposable of every subscription made by the three request methods.
     */
    private val disposables: MutableList<Disposable> = mutableListOf()

    private val customerServiceServer = DAOManager.getInstance().customerServiceServer

    private val customerMessageServer = DAOManager.getInstance().customerMessageServer

    /**
     * 消息初始化
     */
    @SuppressLint("CheckResult")
    private fun initNeedOrderMsg() {
        val disposable = HttpClient.getClient().createService(BraneriaApiService::class.java)
            .serviceChatMsgList
            .compose(RxSchedulers.io_main())
            .subscribe(Consumer {
                if (isResponseOk(it)) {
                    val data = it.data
                    // Clears all stored customer messages once per successful list response,
                    // before the per-conversation requests refill the table; each selectNeedOrder
                    // call only inserts.
                    customerMessageServer.removeAll()
                    for (datum in data) {
                        // Sends one request per conversation, each running independently, so the
                        // table fills as the responses arrive, in any order.
                        selectNeedOrder(datum.kid,datum.merchantId)
                    }
                    LogUtil.e("UnreadMsgInstance initNeedOrderMsg responseOk " + it.data)
                } else {
                    LogUtil.e("UnreadMsgInstance initNeedOrderMsg response err " + it.errorMsg)
                }
            }, NeedOrderErrorHandler)
        disposables.add(disposable)
    }

    /**
     * 平台系统消息初始化
     */
    @SuppressLint("CheckResult")
    private fun initServiceOrderMsg() {
        val map: HashMap<String, Any> = hashMapOf()
        // Uses 0 as the key for the local lookup. The kid of the newest stored message, or 0 when
        // there is none, is sent as versionKid together with a page size of 20.
        val messageEntity = ChatMessageRepository.queryNewestMessageFromLocal(0)
        messageEntity?.run {
            val versionKid = this.kid
            map["versionKid"] = versionKid
        } ?: run {
            map["versionKid"] = 0
        }
        map["pageSize"] = 20
        val disposable = apiService.getNewRecordPage(map).compose(RxSchedulers.io_main())
            .subscribe(Consumer {
                if (isResponseOk(it)) {
                    val data = it.data
                    if (null != data) {
                        val messageEntities = data.entities
                        if (null != messageEntities) {
                            // The table is wiped only when the page has at least one message; an
                            // empty or missing page keeps the stored messages.
                            if (messageEntities.isNotEmpty()) {
                                customerServiceServer.removeAll()
                                val customerServiceEntities = arrayListOf<CustomerServiceEntity>()
                                for (messageEntity1 in messageEntities) {
                                    // Skips messages sent by the current user: with userId 42, a
                                    // message whose fromAccount is "42" is not stored.
                                    if (!TextUtils.equals(messageEntity1.fromAccount, userId.toString())) {
                                        val customerServiceEntity = CustomerServiceEntity()
                                        customerServiceEntity.kid = messageEntity1.kid
                                        customerServiceEntity.content = messageEntity1.content
                                        customerServiceEntities.add(customerServiceEntity)
                                    }
                                }
                                customerServiceServer.insertOrReplaceMessages(customerServiceEntities)
                            }
                            LogUtil.e("UnreadMsgInstance initServiceOrderMsg responseOk " + it.data)
                        }
                    }
                } else {
                    LogUtil.e("UnreadMsgInstance initServiceOrderMsg response err " + it.errorMsg)
                }
            }, ServiceOrderErrorHandler)
        disposables.add(disposable)
    }

    /**
     * 抢单消息初始化
     */
    @SuppressLint("CheckResult")
    private fun selectNeedOrder(kid: Long,merchantId : Long) {
        val map: HashMap<String, Any> = hashMapOf()
        // Follows the same versionKid rule as initServiceOrderMsg, but keyed by this
        // conversation's kid, and the request also carries kid and merchantId.
        val messageEntity = ChatMessageRepository.queryNewestMessageFromLocal(kid)
        messageEntity?.run {
            val versionKid = this.kid
            map["versionKid"] = versionKid
        } ?: run {
            map["versionKid"] = 0
        }
        map["pageSize"] = 20
        map["kid"] = kid
        map["merchantId"] = merchantId
        val disposable = apiService.getMsgPage(map).compose(RxSchedulers.io_main())
            .subscribe(Consumer {
                if (isResponseOk(it)) {
                    val data = it.data
                    if (null != data) {
                        val messageEntities = data.entities
                        if (null != messageEntities) {
                            if (messageEntities.isNotEmpty()) {
                                val customerMessageEntities = arrayListOf<CustomerMessageEntity>()
                                for (messageEntity1 in messageEntities) {
                                    if (!TextUtils.equals(messageEntity1.fromAccount, userId.toString())) {
                                        val customerServiceEntity = CustomerMessageEntity()
                                        // Stores the conversation kid rather than the message's
                                        // own kid, so all rows built from one page share that key.
                                        customerServiceEntity.kid = kid
                                        customerServiceEntity.content = messageEntity1.content
                                        customerMessageEntities.add(customerServiceEntity)
                                    }
                                }
                                customerMessageServer.insertOrReplaceMessages(customerMessageEntities)
                            }
                            LogUtil.e("UnreadMsgInstance selectNeedOrder responseOk " + it.data)
                        }
                    }
                } else {
                    LogUtil.e("UnreadMsgInstance selectNeedOrder response err " + it.errorMsg)
                }
            }, SelectNeedOrderErrorHandler)
        disposables.add(disposable)
    }

    /**
     * 初始化用户信息
     */
    fun init() {
        // Reads the user saved under "user_info". userId must be set before the two requests below
        // so that their filters compare against this user.
        val userInfo = Hawk.get<UserEntity>("user_info")
        userId = userInfo.userId
        initNeedOrderMsg()
        initServiceOrderMsg()
    }

    /**
     * 请求结果是否成功
     */
    fun isResponseOk(entity: ResponseEntity<*>) = (entity.intCode == 200)


}
