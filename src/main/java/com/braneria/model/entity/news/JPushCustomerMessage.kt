package com.braneria.model.entity.news

/**
 * 极光推送——客服消息类
 */
data class JPushCustomerMessage(
    val content: String,
    val kid: Long,
    val sessionId: Long,
    val planId: Long,
    //状态  1 未提交 不允许聊天  5 已支付 6 已完成
    val requisitionStatus: Int,
    val serviceId: Long,
    val serviceType: Int
)
