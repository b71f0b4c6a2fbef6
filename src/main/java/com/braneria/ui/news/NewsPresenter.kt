/*
 * Fetches notification and chat-list data for the news screen and hands it to the view on the main
 * thread. Two sources, each subscribed on the io scheduler, are built once per presenter and
 * shared. Each load call subscribes to one of them or zips both together, and every subscription
 * is passed to addDisposable.
 */
package com.braneria.ui.news

import com.braneria.base.BasePresenter
import com.braneria.model.entity.news.ChatMsgListEntity
import com.braneria.model.entity.news.MessageEntity
import com.braneria.model.entity.news.ZipMessageEntity
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.util.RxSchedulers
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class NewsPresenter(view: NewsContract.View) : BasePresenter<NewsContract.View>(view), NewsContract.Presenter {
    private val notificationSource: Observable<ResponseEntity<ArrayList<MessageEntity>>> = mApi.getShowNotificationList().subscribeOn(Schedulers.io())
    private val chatListSource: Observable<ResponseEntity<ArrayList<ChatMsgListEntity>>> = mApi.serviceChatMsgList.subscribeOn(Schedulers.io())

    /**
     * Shows notifications only when isSuccess accepts the response; failed responses and errors
     * are dropped without telling the view.
     */
    override fun loadNotifications() {
        addDisposable(notificationSource
            .compose(RxSchedulers.ioMain())
            .subscribe(object : Consumer<ResponseEntity<ArrayList<MessageEntity>>> {
                override fun accept(entity: ResponseEntity<ArrayList<MessageEntity>>) {
                    if (isSuccess(entity)) {
                        view.showNotifications(entity.data)
                    }
                }
            }, Consumer<Throwable> {}))

    }

    override fun loadAllMessages() {

        // zip emits once both sources have produced a response; an error from either skips
        // showAllMessages, hides the loading state and passes the error to onError2.
        addDisposable(Observable.zip(notificationSource, chatListSource, ZipMessageFunction)
            .compose(RxSchedulers.ioMain())
            .subscribe({
                view.showAllMessages(it)
            }, {
                view.hideLoading()
                view.onError2(it)
            }))
    }

    private object ZipMessageFunction : BiFunction<ResponseEntity<ArrayList<MessageEntity>>, ResponseEntity<ArrayList<ChatMsgListEntity>>, ZipMessageEntity> {
        /**
         * Response codes are not checked here; a null data field leaves that list on the entity at
         * its ZipMessageEntity default.
         */
        override fun apply(t1: ResponseEntity<ArrayList<MessageEntity>>, t2: ResponseEntity<ArrayList<ChatMsgListEntity>>): ZipMessageEntity {
            val entity = ZipMessageEntity()
            val messages = t1.data
            if (messages != null) {
                entity.messageEntities = messages
            }
            val chats = t2.data
            if (chats != null) {
                entity.chatMsgListEntities = chats
            }
            return entity
        }

    }

    /**
     * Mirrors loadNotifications for chat lists: only successful responses reach showChatList, and
     * errors are ignored.
     */
    override fun loadChatList() {
        addDisposable(chatListSource
            .compose(RxSchedulers.ioMain())
            .subscribe(object : Consumer<ResponseEntity<ArrayList<ChatMsgListEntity>>> {
                override fun accept(entity: ResponseEntity<ArrayList<ChatMsgListEntity>>) {
                    if (isSuccess(entity)) {
                        view.showChatList(entity.data)
                    }
                }
            }, Consumer<Throwable> {}))
    }


}
