/*
 * Builds the list of contacts a user can share a chat with. It zips the server's chat list with
 * the IM SDK's recent sessions and turns each session into the same entity type as the server
 * rows. It then sorts every row by creation date and hands the result to the view.
 * RecentContactSource wraps the SDK's callback-based query in a Flowable that emits one filtered
 * list and then completes. The whole chain is registered through addDisposable.
 */
package com.braneria.ui.chatsharp

import android.text.TextUtils
import com.braneria.base.BasePresenter
import com.braneria.model.entity.news.ChatMsgListEntity
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.util.DateUtils2
import com.braneria.modulebase.util.RxSchedulers
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.UserInfo
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Cancellable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * 微聊共享的呈现者
 */
class ChatSharpPresenter(view: ChatSharpContract.View2) : BasePresenter<ChatSharpContract.View2>(view),
        ChatSharpContract.Presenter {

    /**
     * Each call starts a new server request and a new IM query. The view gets either one sorted
     * list via showContacts or one error via onError2, because a failure in either source, or in
     * the merge itself, ends the zip with an error.
     */
    override fun loadSharableContacts() {
        addDisposable(
                /*同时请求两个数据源，Zip会等待两个请求全部完成*/
                Flowable.zip(
                        mApi.getServiceChatMsgListAsync(),
                        recentContactsFlow(),
                        object : BiFunction<ResponseEntity<ArrayList<ChatMsgListEntity>>, List<RecentContact>, MutableList<ChatMsgListEntity>> {
                            // Server rows come first, unchanged, followed by one row per recent IM
                            // session. If the server response is not OK, its rows are dropped and
                            // only IM rows remain; the merge does not fail.
                            override fun apply(t1: ResponseEntity<ArrayList<ChatMsgListEntity>>, t2: List<RecentContact>): MutableList<ChatMsgListEntity> {
                                val contacts: MutableList<ChatMsgListEntity> = ArrayList()
                                if (this@ChatSharpPresenter.isResponseOk(t1)) {
                                    t1.data?.run {
                                        if (isNotEmpty()) contacts.addAll(this)
                                    }
                                }

                                // Each session's millisecond time is formatted as yyyy-MM-dd
                                // HH:mm:ss, so IM rows fill the same string date field that the
                                // later sort compares.
                                for (recentContact in t2) {
                                    //微聊联系人
                                    val createDate = DateUtils2.formatMillis(recentContact.time, "yyyy-MM-dd HH:mm:ss")
                                    //Nim的用户信息
                                    val userInfo: UserInfo = NIMClient.getService(UserService::class.java).getUserInfo(recentContact.contactId)
                                    // toLong() throws for a non-numeric contactId, which fails the
                                    // whole zip. IM rows get UNLIMITED_COUNT as their unread
                                    // count and as their serviceType, by which ChatSharpActivity
                                    // tells them from server rows.
                                    val contact = ChatMsgListEntity(createDate = createDate, serviceImg = userInfo.avatar, serviceNickName = userInfo.name, userId = recentContact.contactId.toLong(), count = UNLIMITED_COUNT, serviceType = UNLIMITED_COUNT)
                                    /*将最近的联系人加入列表*/
                                    contacts.add(contact)
                                }
                                return contacts
                            }
                        }
                )
                        .map(MessageSorter)
                        .compose(RxSchedulers.applyFlowableSchedulers())
                        .subscribe(
                                Consumer { contacts ->
                                    this@ChatSharpPresenter.view.showContacts(contacts) },
                                Consumer { throwable -> this@ChatSharpPresenter.view.onError2(throwable) }
                        )

        )
    }

    /*IM 最近的会话列表*/
    override fun recentContactsFlow(): Flowable<List<RecentContact>> {
        // The source emits a single list and then completes, so the BUFFER strategy never holds
        // more than that one item.
        return Flowable.create(RecentContactSource, BackpressureStrategy.BUFFER)
    }

    private object RecentContactSource : FlowableOnSubscribe<List<RecentContact>> {
        @Throws(Exception::class)
        override fun subscribe(emitter: FlowableEmitter<List<RecentContact>>) {
            // If the subscriber is already disposed, the SDK query is never issued.
            if (emitter.isCancelled) {
                return
            }

            val callback = RecentContactsCallback2(emitter)
            /*取消查询最近联系人*/
            emitter.setCancellable(QueryCancelAction)
            NIMClient.getService(MsgService::class.java)
                    .queryRecentContacts()
                    .setCallback(callback)
        }

        private object QueryCancelAction : Cancellable {
            @Throws(Exception::class)
            override fun cancel() {
                NIMClient.getService(MsgService::class.java)
                        .queryRecentContacts()
                        .setCallback(null)
            }
        }

        /**
         * 最近联系人回调
         */
        class RecentContactsCallback2(private val emitter: FlowableEmitter<List<RecentContact>>) : RequestCallback<List<RecentContact>> {

            override fun onSuccess(recentContacts: List<RecentContact>) {
                // A result that arrives after disposal is dropped instead of being emitted.
                if (emitter.isCancelled) {
                    return
                }
                val filteredList = ArrayList<RecentContact>()
                for (recentContact in recentContacts) {
                    /*点对点聊天，并且不是自定义消息*/
                    if (recentContact.sessionType == SessionTypeEnum.P2P && !TextUtils.equals(recentContact.content, "[自定义消息]")) {
                        filteredList.add(recentContact)
                    }
                }
                // The list is emitted even when empty, and the completion that follows lets zip
                // pair it with the server response.
                emitter.onNext(filteredList)
                emitter.onComplete()
            }

            /**
             * Both failure paths raise the same fixed message, so the SDK error code and the
             * original exception do not reach onError2.
             */
            override fun onFailed(code: Int) {
                emitter.onError(Throwable("获取聊天会话列表失败"))
            }

            override fun onException(throwable: Throwable) {
                emitter.onError(Throwable("获取聊天会话列表失败"))
            }
        }
    }

    /**
     * Sorts the list in place and returns the same instance. Lists with zero or one item are
     * returned untouched.
     */
    private object MessageSorter : Function<MutableList<ChatMsgListEntity>, List<ChatMsgListEntity>> {
        override fun apply(contacts: MutableList<ChatMsgListEntity>): List<ChatMsgListEntity> {
            if (contacts.size > 1) {
                contacts.sortWith(CreateDateComparator)
            }
            return contacts
        }

        private object CreateDateComparator : Comparator<ChatMsgListEntity> {
            override fun compare(entity: ChatMsgListEntity, entity2: ChatMsgListEntity): Int {
                // Orders by createDate ascending, oldest first, comparing strings. For the
                // yyyy-MM-dd HH:mm:ss form, the fields are zero-padded and run from year down to
                // second, so string order equals time order.
                return compareValues(entity.createDate, entity2.createDate)
            }
        }
    }

    companion object {
        /**
         * 无限计数
         */
        const val UNLIMITED_COUNT = Int.MAX_VALUE

        /**
         * 20 * 1000 milliseconds is twenty seconds.
         */
        const val TIMEOUT_MILLIS = 20 * 1000
    }

}
