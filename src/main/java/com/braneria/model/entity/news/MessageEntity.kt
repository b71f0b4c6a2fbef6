/*
 * Holds one notification row: a count, creation time, notification type, title and text.
 */
package com.braneria.model.entity.news

data class MessageEntity(
    var count: Int = 0,
    //时间
    var createDate: String? = "",
    //通知类型 1订单 2系统
    val notificationType: Int,
    var title: String,
    var content: String = ""
)
