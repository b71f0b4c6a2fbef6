/*
 * Extends the SDK video attachment with a thumbnail string stored under its own JSON key, which is
 * read and written after the base class's fields.
 */
package com.caldezo.chat.attachment

import com.caldezo.chat.common.getForString
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import org.json.JSONObject

class ChatVideoAttachment: VideoAttachment {
    companion object {
        private val KEY_THUMBIMAGE = "thumImage"
    }

    lateinit var thumImage: String

    constructor(): super()
    constructor(attach: String): super(attach)

    override fun load(json: JSONObject) {
        super.load(json)
        // A missing key yields an empty string, so thumImage is set after any load.
        this.thumImage = json.getForString(KEY_THUMBIMAGE)
    }

    override fun save(json: JSONObject) {
        super.save(json)
        json.put(KEY_THUMBIMAGE, thumImage)
    }
}
