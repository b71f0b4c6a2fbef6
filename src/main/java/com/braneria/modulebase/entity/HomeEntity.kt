/*
 * Bundles five non-null lists into one immutable value; none may be null, though any may be empty.
 */
package com.braneria.modulebase.entity

data class HomeEntity(
    val banners: List<BannerEntity>,
    val memberPushDTOS: List<MemberEntity>,
    val shortVideoVOS: List<ShortVideoEntity>,
    val topicInfos: List<TopicEntity>,
    val videos: List<VideoEntity>
)
