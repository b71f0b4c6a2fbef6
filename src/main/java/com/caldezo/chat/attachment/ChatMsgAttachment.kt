package com.caldezo.chat.attachment

/**
 * Custom chat message attachment that can serialize itself to JSON.
 */
interface ChatMsgAttachment {
    /**
     * Returns this attachment's fields encoded as a JSON string.
     */
    fun toJson(): String
}
