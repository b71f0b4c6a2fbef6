/*
 * Groups three lists of Long identifiers into one immutable value object.
 */
package com.braneria.customer.entity

data class ServicePlansEntity(
    val needIds: List<Long>,//婚恋辅助服务
    val orderIds: List<Long>,//婚恋辅助服务订单
    val planIds: List<Long>,//婚恋帮助服务
)
