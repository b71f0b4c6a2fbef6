package com.braneria.modulebase.entity

/**
 * 轮播广告详情
 */
data class ADsDetailEntity(
  /**
   * img : string
   * link : string
   * title : string
   * type : 0
   * startTime : string
   * endTime : string
   */
  val img: String?,
  val link: String?,
  val title: String?,
  val type: Int?,
  val startTime: String?,
  val endTime: String?
)
