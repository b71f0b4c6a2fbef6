/*
 * Maps a chat message to the class of the holder that draws it, and lists every holder class.
 * getViewHolderByType switches on the SDK message type, and a custom message looks up the exact
 * runtime class of its attachment in customHolders. getAllViewHolders returns the text, picture
 * and file holders, then the custom holders in the map's insertion order, so each class appears
 * once.
 */
package com.caldezo.chat.viewholder

import com.caldezo.chat.attachment.ChatBoughtPlanAttachment
import com.caldezo.chat.attachment.ChatHelpWriteAttachment
import com.caldezo.chat.attachment.ChatMarriageAttachment
import com.caldezo.chat.attachment.ChatMemberAttachment
import com.caldezo.chat.attachment.ChatNoticeAttachment
import com.caldezo.chat.attachment.ChatRequisitionCardAttachment
import com.caldezo.chat.attachment.ChatServicePlanAttachment
import com.caldezo.chat.attachment.ChatTutorAttachment
import com.caldezo.chat.attachment.ChatUserCardAttachment
import com.caldezo.chat.attachment.ChatUserLoveCardAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * Picks the row holder of a chat message: by message type, and for custom messages by the class of
 * the parsed attachment. Audio messages show as a file row (name and size; a tap opens the file).
 * Anything unknown shows as text.
 */
object ChatMsgViewHolderFactory {
    /**
     * Keys must match the attachment's class exactly: a subclass of a listed attachment has no
     * entry and falls back to text. linkedMapOf keeps the declared order for getAllViewHolders.
     */
    private val customHolders: Map<Class<*>, Class<out ChatMsgViewHolderBase>> = linkedMapOf(
            ChatMemberAttachment::class.java to ChatMsgViewHolderMember::class.java,
            ChatTutorAttachment::class.java to ChatMsgViewHolderTutor::class.java,
            ChatNoticeAttachment::class.java to ChatMsgViewHolderNotice::class.java,
            ChatServicePlanAttachment::class.java to ChatMsgViewHolderServicePlan::class.java,
            ChatMarriageAttachment::class.java to ChatMsgViewHolderMarriage::class.java,
            ChatHelpWriteAttachment::class.java to ChatMsgViewHolderHelpWrite::class.java,
            ChatBoughtPlanAttachment::class.java to ChatMsgViewHolderBoughtPlan::class.java,
            ChatUserCardAttachment::class.java to ChatMsgViewHolderUserCard::class.java,
            ChatRequisitionCardAttachment::class.java to ChatMsgViewHolderRequisitionCard::class.java,
            ChatUserLoveCardAttachment::class.java to ChatMsgViewHolderUserLoveCard::class.java)

    fun getViewHolderByType(message: IMMessage): Class<out ChatMsgViewHolderBase> = when (message.msgType) {
        // Video messages share the picture holder.
        MsgTypeEnum.image, MsgTypeEnum.video -> ChatMsgViewHolderPicture::class.java
        MsgTypeEnum.file, MsgTypeEnum.audio -> ChatMsgViewHolderFile::class.java
        // A custom message with no attachment, or with an attachment class not listed, gets the
        // text holder.
        MsgTypeEnum.custom -> message.attachment?.let { customHolders[it.javaClass] } ?: ChatViewHolderText::class.java
        else -> ChatViewHolderText::class.java
    }

    fun getAllViewHolders(): List<Class<out ChatMsgViewHolderBase>> =
            listOf(ChatViewHolderText::class.java, ChatMsgViewHolderPicture::class.java, ChatMsgViewHolderFile::class.java) + customHolders.values
}
