/*
 * Pairs the notification list and the chat list for one page; both lists stay null until assigned.
 */
package com.braneria.model.entity.news

import java.util.ArrayList

/**
 * 消息分页加载的数据类
 */
class ZipMessageEntity {
    var messageEntities: ArrayList<MessageEntity>? = null
    var chatMsgListEntities: ArrayList<com.braneria.model.entity.news.ChatMsgListEntity>? = null
}
