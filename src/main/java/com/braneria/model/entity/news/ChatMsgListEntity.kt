/*
 * Holds one chat list row: creator and last editor, an optional attached chat message, related
 * ids, service display fields, and a mutable count and service type.
 */
package com.braneria.model.entity.news

import com.caldezo.chat.model.ChatMessageModel

data class ChatMsgListEntity(
    val createDate: String,
    val createUserId: Long = 0,
    val kid: Long = 0,
    val lastUpdateDate: String = "",
    val lastUpdateUserId: Long = 0,
    val cooperationImRecordMsg: ChatMessageModel? = null,
    val requisitionId: Long = 0,
    val serviceId: Long = 0,
    val merchantId: Long = 0,
    val serviceImg: String = "",
    val serviceNickName: String = "",
    val userId: Long = 0,
    var count: Int = 0,
    var serviceType: Int = 0,
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var content: String = ""
}
