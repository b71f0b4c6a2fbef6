package com.braneria.modulebase.entity

/**
 * 会员信息
 */
data class MemberBenefits(
val createDate: String,
val createUserId: Long,
val endTime: String,
val kid: Long,
val lastUpdateDate: String,
val lastUpdateUserId: Long,
val braneriaCurrencyNum: Int,
val memberBenefitsEndTime: String,
val memberNum: Int,
val orderAmount: Long,
val orderNo: String,
val orderStatus: Int,
val orderType: Int,
val payNo: String,
val remark: String,
val requisitionId: Long,
val surplusNum: Int,
val userId: Long
)
