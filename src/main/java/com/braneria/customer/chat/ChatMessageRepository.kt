/*
 * Serves chat messages by combining the remote ChatApi with a local message database, and acts as
 * a process-wide MessageService singleton. ChatCache.mType chooses the endpoint family: "1" routes
 * to the cooperation endpoints and adds merchant details, and any other value uses the
 * customer-service record endpoints. Successful remote pages are written into the local store, so
 * later local queries by needOrderId can read them back. Sent messages are stored once the server
 * returns their id. Asynchronous calls report through res/err callbacks and keep their
 * subscriptions until disposeAll.
 */
package com.braneria.customer.chat

import com.caldezo.chat.common.ChatCache
import com.caldezo.chat.common.debugLog
import com.caldezo.chat.model.ChatMessageModel
import com.caldezo.chat.model.ChatMessageWrap
import com.caldezo.chat.model.FindQuestionnaireDemand
import com.caldezo.chat.model.MessageService
import com.caldezo.chat.transformDbEntityIntoIMMessage
import com.caldezo.chat.transformIMMessageIntoDbEntity
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.util.RxSchedulers
import com.valdaren.database.DAOManager
import com.valdaren.database.server.ChatMessageServer
import com.valdaren.network.http.HttpClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

object ChatMessageRepository : MessageService {
    /**
     * Retrofit service built from the shared HttpClient; every remote call in this object goes
     * through it.
     */
    private val service: ChatApi = HttpClient.getClient().createService(ChatApi::class.java)

    /**
     * Local message store. Models are converted with transformIMMessageIntoDbEntity on the way in
     * and transformDbEntityIntoIMMessage on the way out.
     */
    private val messageServer: ChatMessageServer = DAOManager.getInstance().chatMessageServer

    /**
     * Only filled inside disposeAll, which moves the tracked subscriptions into it and disposes
     * them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Entries stay until disposeAll, which disposes them and empties this list.
     */
    private val subscriptions = ArrayList<Disposable>()

    /**
     * Moves every tracked subscription into the composite, empties the list and disposes the
     * composite. This cancels pending network or database work, so those res/err callbacks no
     * longer run.
     */
    fun disposeAll() {
        subscriptions.forEach {
            disposables.addAll(it)
        }
        subscriptions.clear()
        disposables.dispose()
    }

    /**
     * Reads the database synchronously on the calling thread and returns null when the order has
     * no stored messages.
     */
    fun queryOldestLocalMessage(needOrderId: Long): ChatMessageModel? {
        val oldestMessage = messageServer.queryOldestMessage(needOrderId)
        oldestMessage?.let {
            return transformDbEntityIntoIMMessage(it)
        }
        return null
    }

    /**
     * A response counts as successful only when intCode is 200. A delivered response can still
     * carry another code together with an errorMsg, so every remote call below checks this before
     * using data.
     */
    fun isSuccess(res: ResponseEntity<*>) = res.intCode == 200

    override fun insertOrReplaceMessage(model: ChatMessageModel) {
        debugLog(msg = "insert:" + messageServer.insertOrReplaceMessage(transformIMMessageIntoDbEntity(model)))
    }

    override fun insertOrReplaceMessages(model: List<ChatMessageModel>) {
        messageServer.insertOrReplaceMessages(model.map { transformIMMessageIntoDbEntity(it) })
    }

    override fun queryHistoryMessageFromLocal(needOrderId: Long, anchor: ChatMessageModel?, direction: Int, limit: Int, asc: Boolean, res: (List<ChatMessageModel>?) -> Unit, err: (Throwable) -> Unit) {
        // Runs the database read on the io scheduler and delivers results on the main thread.
        // Without an anchor it takes the first limit messages of the order in the asc ordering;
        // with an anchor it pages from that message in the given direction.
        val subscription = Observable.create<List<ChatMessageModel>> {
            val messageEntities: List<ChatMessageModel> = if (anchor == null) {
                messageServer.queryMessageList(needOrderId, limit, asc).map { transformDbEntityIntoIMMessage(it) }
            } else {
                messageServer.queryMessageListWithAnchor(needOrderId,
                        transformIMMessageIntoDbEntity(anchor),
                        direction, limit, asc).map { transformDbEntityIntoIMMessage(it) }
            }
            // Only onNext is emitted, never completion; a thrown database or conversion error
            // reaches err instead.
            it.onNext(messageEntities)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            res.invoke(it)
                        },
                        {
                            err.invoke(it)
                        }
                )
        subscriptions.add(subscription)
    }

    override fun queryHistoryMessages(params: HashMap<String, Any>, res: (wrap: ChatMessageWrap) -> Unit, err: (e: Throwable) -> Unit) {
        // For mType "1", merchantId is written into the caller's own params map. The caller
        // therefore sees that extra key after this call returns.
        val request = if (ChatCache.mType == "1") {
            params["merchantId"] = ChatCache.merchantId
            service.getHistoryMsgPage(params)
        } else {
            service.getHistoryRecordPage(params)
        }
        val subscription = request.subscribeOn(Schedulers.io())
                .doOnNext {
                    if (isSuccess(it)) it.data.entities?.apply {
                        if (isNotEmpty()) {
                            insertOrReplaceMessages(this)
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // A response whose code is not 200 goes to err, with the server's
                            // errorMsg as the Throwable message.
                            if (isSuccess(it)) {
                                res.invoke(it.data)
                            } else {
                                err.invoke(Throwable(it.errorMsg))
                            }
                        },
                        {
                            err.invoke(it)
                        }
                )
        subscriptions.add(subscription)
    }

    override fun queryNewMessages(params: HashMap<String, Any>, res: (wrap: ChatMessageWrap) -> Unit, err: (e: Throwable) -> Unit) {
        // Makes the same endpoint choice and params mutation as queryHistoryMessages. Here the
        // database write happens inside the subscriber, on whichever thread applySchedulers
        // delivers to.
        val request = if (ChatCache.mType == "1") {
            params["merchantId"] = ChatCache.merchantId
            service.getMsgPage(params)
        } else {
            service.getNewRecordPage(params)
        }

        val subscription = request.compose(RxSchedulers.applySchedulers())
                .subscribe(
                        {
                            if (isSuccess(it)) {
                                it.data?.apply {
                                    // res also runs for an empty or null entity list. If data is
                                    // null, err is called.
                                    entities?.apply {
                                        if (isNotEmpty()) {
                                            insertOrReplaceMessages(this)
                                        }
                                    }
                                    res.invoke(it.data)
                                } ?: err.invoke(Throwable(it.errorMsg))
                            } else {
                                err.invoke(Throwable(it.errorMsg))
                            }
                        },
                        {
                            err.invoke(it)
                        }
                )
        subscriptions.add(subscription)
    }

    /**
     * Runs synchronously like queryOldestLocalMessage, and returns null when nothing is stored for
     * needOrderId.
     */
    override fun queryNewestMessageFromLocal(needOrderId: Long): ChatMessageModel? {
        val newestMessage = messageServer.queryNewestMessage(needOrderId)
        newestMessage?.let {
            return transformDbEntityIntoIMMessage(it)
        }
        return null
    }

    override fun queryQuestionnaireDemand(res: (demand: FindQuestionnaireDemand) -> Unit, err: (e: Throwable) -> Unit) {
        // Takes no parameters, and the result is not written locally; it is only passed to res on
        // success.
        val subscription = service.getQuestionnaireDemand().compose(RxSchedulers.applySchedulers())
                .subscribe(
                        {
                            if (isSuccess(it)) {
                                res.invoke(it.data)
                            } else {
                                err.invoke(Throwable(it.errorMsg))
                            }
                        },
                        {
                            err.invoke(it)
                        }
                )
        subscriptions.add(subscription)
    }

    /**
     * Delegates straight to the store's removeAll, with no needOrderId filter.
     */
    override fun removeAllLocalMessages() {
        messageServer.removeAll()
    }

    override fun sendMessage(model: ChatMessageModel, res: (newId: Long) -> Unit, err: (e: Throwable) -> Unit) {
        // For mType "1" the model is changed before sending: toAccount becomes the cached
        // needOrderId as text and merchantId the cached merchant. The same object then carries
        // these values into the local insert after success.
        val request = if (ChatCache.mType == "1") {
            model.toAccount = ChatCache.needOrderId.toString()
            model.merchantId = ChatCache.merchantId
            service.sendMsg(model)
        } else {
            service.createRecord(model)
        }
        val subscription = request.compose(RxSchedulers.applySchedulers())
                .subscribe(
                        {
                            if (isSuccess(it)) {
                                it.data?.apply {
                                    // The server's returned id becomes the model's kid before the
                                    // local write, so the stored row carries that id; res then
                                    // receives the same value.
                                    model.kid = this
                                    insertOrReplaceMessage(model)
                                    res.invoke(this)
                                }
                            } else {
                                err.invoke(Throwable(it.errorMsg))
                            }
                        },
                        {
                            err.invoke(it)
                        }
                )
        subscriptions.add(subscription)
    }
}
