/*
 * Converts an SDK IMMessage into the app's ChatMessageModel. transformMessage dispatches on the
 * SDK message type, and for custom messages on the attachment's class, to one builder per kind.
 * Each builder stamps the current local time, takes the sender name, account and order id from
 * ChatCache, and sets a type label string. Text messages carry their content in body with an empty
 * attach, while every other kind serializes its attachment to JSON into attach. Unsupported kinds
 * throw NotImplementedError, so callers must catch it or filter first.
 */
@file:JvmName("ChatMessageBuilder")

package com.caldezo.chat.common

import com.caldezo.chat.attachment.ChatBoughtPlanAttachment
import com.caldezo.chat.attachment.ChatMarriageAttachment
import com.caldezo.chat.attachment.ChatMemberAttachment
import com.caldezo.chat.attachment.ChatUserLoveCardAttachment
import com.caldezo.chat.model.ChatMessageModel
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nim.uikit.common.util.sys.TimeUtil

/**
 * The builders share one shape. Sender and order fields come from ChatCache at call time, not from
 * the message, so ChatCache must be filled before converting. Among the attachment-based builders
 * only the msgType label differs.
 */
fun createAudioMessage(message: IMMessage): ChatMessageModel {
    val messageModel = ChatMessageModel()
    // The timestamp is the conversion time as a decimal string of milliseconds, not the message's
    // own send time.
    messageModel.msgTimestamp = TimeUtil.currentTimeMillis().toString()
    messageModel.fromNick = ChatCache.userName
    // kid is filled from ChatCache.needOrderId, not from ChatCache.kid.
    messageModel.kid = ChatCache.needOrderId
    messageModel.fromAccount = ChatCache.userId
    // The attachment's JSON string becomes attach, so a reader of the model gets the media details
    // from this string alone.
    messageModel.attach = message.attachment.toJson(false)
    messageModel.msgType = "AUDIO"
    return messageModel
}

fun createBoughtMessage(message: IMMessage): ChatMessageModel {
    val messageModel = ChatMessageModel()
    messageModel.msgTimestamp = TimeUtil.currentTimeMillis().toString()
    messageModel.fromNick = ChatCache.userName
    messageModel.kid = ChatCache.needOrderId
    messageModel.fromAccount = ChatCache.userId
    messageModel.attach = message.attachment.toJson(false)
    messageModel.msgType = "BOUGHT-PLAN"
    return messageModel
}

fun createImageMessage(message: IMMessage): ChatMessageModel {
    val messageModel = ChatMessageModel()
    messageModel.msgTimestamp = TimeUtil.currentTimeMillis().toString()
    messageModel.fromNick = ChatCache.userName
    messageModel.kid = ChatCache.needOrderId
    messageModel.fromAccount = ChatCache.userId
    messageModel.attach = message.attachment.toJson(false)
    messageModel.msgType = "PICTURE"
    return messageModel
}

fun createMarriageMessage(message: IMMessage): ChatMessageModel {
    val messageModel = ChatMessageModel()
    messageModel.msgTimestamp = TimeUtil.currentTimeMillis().toString()
    messageModel.fromNick = ChatCache.userName
    messageModel.kid = ChatCache.needOrderId
    messageModel.fromAccount = ChatCache.userId
    messageModel.attach = message.attachment.toJson(false)
    messageModel.msgType = "MARRIAGE_GUEST"
    return messageModel
}

fun createMemberMessage(message: IMMessage): ChatMessageModel {
    val messageModel = ChatMessageModel()
    messageModel.msgTimestamp = TimeUtil.currentTimeMillis().toString()
    messageModel.fromNick = ChatCache.userName
    messageModel.kid = ChatCache.needOrderId
    messageModel.fromAccount = ChatCache.userId
    messageModel.attach = message.attachment.toJson(false)
    messageModel.msgType = "MEMBER"
    return messageModel
}

fun createTextMessage(message: IMMessage): ChatMessageModel {
    val messageModel = ChatMessageModel()
    messageModel.msgTimestamp = TimeUtil.currentTimeMillis().toString()
    messageModel.fromNick = ChatCache.userName
    messageModel.kid = ChatCache.needOrderId
    messageModel.fromAccount = ChatCache.userId
    // content记录文本消息
    messageModel.body = message.getContent()
    // Text has no attachment to serialize, so attach is set explicitly to an empty string.
    messageModel.attach = ""
    messageModel.msgType = "TEXT"
    return messageModel
}

fun createUserCardMessage(message: IMMessage): ChatMessageModel {
    val messageModel = ChatMessageModel()
    messageModel.msgTimestamp = TimeUtil.currentTimeMillis().toString()
    messageModel.fromNick = ChatCache.userName
    messageModel.kid = ChatCache.needOrderId
    messageModel.fromAccount = ChatCache.userId
    messageModel.attach = message.attachment.toJson(false)
    messageModel.msgType = "USER_CARD"
    return messageModel
}

fun createUserLoveCardMessage(message: IMMessage): ChatMessageModel {
    val messageModel = ChatMessageModel()
    messageModel.msgTimestamp = TimeUtil.currentTimeMillis().toString()
    messageModel.fromNick = ChatCache.userName
    messageModel.kid = ChatCache.needOrderId
    messageModel.fromAccount = ChatCache.userId
    messageModel.attach = message.attachment.toJson(false)
    // This label is distinct from the USER_CARD label that createUserCardMessage sets.
    messageModel.msgType = "REQUISITION_USER_CARD"
    return messageModel
}

fun createVideoMessage(message: IMMessage): ChatMessageModel {
    val messageModel = ChatMessageModel()
    messageModel.msgTimestamp = TimeUtil.currentTimeMillis().toString()
    messageModel.fromNick = ChatCache.userName
    messageModel.kid = ChatCache.needOrderId
    messageModel.fromAccount = ChatCache.userId
    messageModel.attach = message.attachment.toJson(false)
    messageModel.msgType = "VIDEO"
    return messageModel
}


/**
 * For example, an image message yields msgType PICTURE, and a custom message whose attachment is a
 * ChatMemberAttachment yields MEMBER.
 */
fun transformMessage(message: IMMessage): ChatMessageModel {
    return when (message.getMsgType()) {
        MsgTypeEnum.text -> {
            createTextMessage(message)
        }
        // Undefined messages and the location, file, avchat, notification, tip and robot types all
        // throw, as does any enum value not listed here.
        MsgTypeEnum.undef -> {
            throw NotImplementedError()
        }
        MsgTypeEnum.image -> {
            createImageMessage(message)
        }
        MsgTypeEnum.audio -> {

            createAudioMessage(message)
        }
        MsgTypeEnum.video -> {

            createVideoMessage(message)
        }
        MsgTypeEnum.location -> {
            throw NotImplementedError()
        }
        MsgTypeEnum.file -> {
            throw NotImplementedError()
        }
        MsgTypeEnum.avchat -> {
            throw NotImplementedError()
        }
        MsgTypeEnum.notification -> {
            throw NotImplementedError()
        }
        MsgTypeEnum.tip -> {
            throw NotImplementedError()
        }
        MsgTypeEnum.robot -> {
            throw NotImplementedError()
        }
        MsgTypeEnum.custom-> {
            // The attachment checks run in this order and the first class match wins, so an
            // attachment that is an instance of several of these types takes the earliest branch.
            if (message.getAttachment() is ChatMarriageAttachment) {
                createMarriageMessage(message)
            } else if (message.getAttachment() is ChatBoughtPlanAttachment) {
                createBoughtMessage(message)
            }  else if (message.getAttachment() is ChatMemberAttachment) {
                createMemberMessage(message)
            }  else if (message.getAttachment() is ChatUserLoveCardAttachment) {
                createUserLoveCardMessage(message)
            }
            else {
                // Any custom attachment matching none of the four classes ends here with
                // NotImplementedError.
                throw NotImplementedError("An operation is not implemented: ${"暂未用到"}")
            }
        }
        else -> throw NotImplementedError()
    }
}
