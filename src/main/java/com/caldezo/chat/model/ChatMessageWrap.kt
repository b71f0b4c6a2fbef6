package com.caldezo.chat.model

/**
 * 消息页面分页
 */
data class ChatMessageWrap(var count: Int? = null,
                           var entities: List<ChatMessageModel>? = null,
                           var pageNo: Int? = null,
                           var pageSize: Int? = null)
