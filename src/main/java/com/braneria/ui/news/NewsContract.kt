/*
 * Declares the MVP pair for the news screen. The presenter's three load calls fetch notifications,
 * chat lists or both together, and report results back through the matching show methods of the
 * view.
 */
package com.braneria.ui.news

import com.braneria.model.entity.news.ChatMsgListEntity
import com.braneria.model.entity.news.MessageEntity
import com.braneria.model.entity.news.ZipMessageEntity
import com.braneria.modulebase.base.ui.view.MvpView

interface NewsContract {
    interface View : MvpView {
        fun showNotifications(list: ArrayList<MessageEntity>)
        fun showChatList(list: ArrayList<ChatMsgListEntity>)

        override fun hideLoading()
        fun showAllMessages(messages: ZipMessageEntity)
    }

    interface Presenter : com.braneria.modulebase.base.presenter.Presenter<View> {
        fun loadNotifications()
        fun loadAllMessages()
        fun loadChatList()
    }
}
