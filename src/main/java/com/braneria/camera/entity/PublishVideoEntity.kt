/*
 * Immutable data class holding one published short video's text, URLs, author details, counters
 * and status codes.
 */
package com.braneria.camera.entity

data class PublishVideoEntity(
    val allowShare: Int,
    val auditDate: String,
    val auditStatus: Int,
    val coverUrl: String,
    val createDate: String,
    val frameUrl: String,
    val gender: Int,
    val hot: Int,
    val likeFlag: Int,
    val likes: Int,
    val nickName: String,
    val shares: Int,
    val shortVideoId: Long,
    val sliceAddress: Any,
    val sliceStatus: Int,
    val sliceVideoUrl: Any,
    val subtitle: String,
    val title: String,
    val userId: Long,
    val userImg: String,
    val userRole: Int,
    val videoUrl: String,
    val views: Int
)
