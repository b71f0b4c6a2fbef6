package com.braneria.modulebase.entity

/**
 * 轮播广告详情
 */
data class ADsPushEntity(
  /**
   * 消息的唯一id
   */
  val mid: String?,
  /**
   * 消息的标题
   */
  val title: String?,
  /**
   * 消息的内容
   */
  val content: String?,
  /**
   * url链接
   */
  val link: String?,
  /**
   * 时间
   */
  val dateStr: String?,
  /**
   * 是否是已读信息
   */
  var unread: Boolean?
)
