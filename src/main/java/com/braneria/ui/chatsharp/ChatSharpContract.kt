/*
 * Defines the presenter and view pair for the chat-sharing screen. The presenter loads shareable
 * contacts asynchronously, and the view receives the merged list through showContacts.
 */
package com.braneria.ui.chatsharp

import com.braneria.model.entity.news.ChatMsgListEntity
import com.netease.nimlib.sdk.msg.model.RecentContact
import io.reactivex.Flowable

interface ChatSharpContract {

    interface Presenter : com.braneria.modulebase.base.presenter.Presenter<View2> {
        /**
         * 异步加载可共享的微聊联系人
         */
        fun loadSharableContacts()

        fun recentContactsFlow(): Flowable<List<RecentContact>>
    }

    interface View2 : com.braneria.modulebase.base.ui.view.MvpView {
        /**
         * 显示微聊联系人
         */
        fun showContacts(contacts: List<ChatMsgListEntity>)

    }

}
