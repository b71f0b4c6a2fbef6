/*
 * Holds one topic record and lets it act as a banner item, with its name as the title and its
 * cover as the image.
 */
package com.braneria.modulebase.entity

import com.stx.xhb.androidx.entity.SimpleBannerInfo

data class TopicEntity(
    val createDate: String,
    val createUserId: Long,
    val delFlag: Boolean,
    val id: Long,
    val imageUrl: String,
    val kid: Long,
    val lastUpdateDate: String,
    val lastUpdateUserId: Long,
    val sort: Int,
    val tenantId: String,
    val topicContent: String,
    val topicName: String,
    val coverUrl: String,
    var users: MutableList<User>? = null
) : SimpleBannerInfo() {
    override fun getXBannerTitle(): String {
        return topicName
    }

    /**
     * The banner shows coverUrl, not imageUrl.
     */
    override fun getXBannerUrl(): String {
        return coverUrl
    }

}
