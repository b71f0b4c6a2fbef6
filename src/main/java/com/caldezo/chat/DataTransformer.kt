/*
 * Converts chat messages between the database entity and the model by copying fields one by one.
 * It also turns a message type into the short text shown in a chat list. Text messages show their
 * body, and every other type goes through transformMsgTypeToStr.
 */
package com.caldezo.chat

import android.text.TextUtils
import com.caldezo.chat.common.ChatCache
import com.caldezo.chat.model.ChatMessageModel
import com.valdaren.database.entity.ChatMessageEntity

/**
 * TextUtils.equals tolerates a null msgType, which then falls through to the type label; for
 * example, a PICTURE message yields the bracketed picture label instead of its body.
 */
fun transformChatListContent(msgEntity: ChatMessageEntity): String {
    return if (TextUtils.equals(msgEntity.msgType, "TEXT")) {
        msgEntity.body
    } else transformMsgTypeToStr(msgEntity.msgType)
}

/**
 * Same rule as the entity overload, applied to the in-memory model.
 */
fun transformChatListContent(msgEntity: ChatMessageModel): String {
    return if (TextUtils.equals(msgEntity.msgType, "TEXT")) {
        msgEntity.body
    } else transformMsgTypeToStr(msgEntity.msgType)
}

/**
 * Builds a new model and copies each listed field from the entity, including needOrderId.
 */
fun transformDbEntityIntoIMMessage(entity: ChatMessageEntity): ChatMessageModel {
    val model = ChatMessageModel()
    model.kid = entity.kid
    model.attach = entity.attach
    model.body = entity.body
    model.createDate = entity.createDate
    model.createUserId = entity.createUserId
    model.fromNick = entity.fromNick
    model.eventType = entity.eventType
    model.ext = entity.ext
    model.fromAccount = entity.fromAccount
    model.fromClientIp = entity.fromClientIp
    model.fromClientPort = entity.fromClientPort
    model.fromClientType = entity.fromClientType
    model.fromDeviceId = entity.fromDeviceId
    model.lastUpdateDate = entity.lastUpdateDate
    model.msgTimestamp = entity.msgTimestamp
    model.msgType = entity.msgType
    model.msgidClient = entity.msgidClient
    model.needOrderId = entity.needOrderId
    model.toAccount = entity.toAccount
    return model
}

fun transformIMMessageIntoDbEntity(message: ChatMessageModel): ChatMessageEntity {
    val entity = ChatMessageEntity()
    entity.kid = message.kid
    entity.attach = message.attach
    entity.body = message.body
    entity.createDate = message.createDate
    entity.createUserId = message.createUserId
    entity.eventType = message.eventType
    entity.ext = message.ext
    entity.fromAccount = message.fromAccount
    entity.fromNick = message.fromNick
    entity.fromClientIp = message.fromClientIp
    entity.fromClientPort = message.fromClientPort
    entity.fromClientType = message.fromClientType
    entity.fromDeviceId = message.fromDeviceId
    entity.lastUpdateDate = message.lastUpdateDate
    entity.msgTimestamp = message.msgTimestamp
    entity.msgType = message.msgType
    entity.msgidClient = message.msgidClient
    // needOrderId is taken from the shared ChatCache.kid, not from the message, so the stored
    // value reflects the cache at conversion time.
    entity.needOrderId = ChatCache.kid
    entity.toAccount = message.toAccount
    return entity
}

/**
 * Matching on the type string is exact and case-sensitive. NOTICE, HELP-WRITE and REQUISITION_CARD
 * share one label, and any unlisted type gets the unbracketed fallback text.
 */
fun transformMsgTypeToStr(msgType: String): String {
    return when (msgType) {
        "NOTICE" -> {
            "[脱单需求]"
        }
        "MARRIAGE_GUEST" -> {
            "[征婚嘉宾]"
        }
        "USER_CARD" -> {
            "[推荐嘉宾]"
        }
        "FILE" -> {
            "[文件]"
        }
        "AUDIO" -> {
            "[语音]"
        }
        "TUTOR" -> {
            "[导师名片]"
        }
        "VIDEO" -> {
            "[视频]"
        }
        "PICTURE" -> {
            "[图片]"
        }
        "SERVICEPLAN" -> {
            "[服务方案]"
        }
        "HELP-WRITE" -> {
            "[脱单需求]"
        }
        "REQUISITION_CARD" -> {
            "[脱单需求]"
        }
        "MEMBER" -> {
            "[用户名片]"
        }
        "CUSTOM" -> {
            "[自定义消息]"
        }

        else -> "未知消息"
    }

}
