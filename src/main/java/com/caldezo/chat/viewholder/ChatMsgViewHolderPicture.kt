/*
 * Shows image and video chat messages as a sized thumbnail inside a bubble-shaped mask, and opens
 * a photo browser or video player when tapped. bindContentView picks a source url, reads the
 * attachment's pixel size and lets getThumbnailDisplaySize fit it between the min and max edges
 * before calling loadImage. The url it picks is kept in imageUrl, which onItemClick reads for
 * image messages, so a tap acts on whatever was last bound; inflateContentView must run before any
 * bind.
 */
package com.caldezo.chat.viewholder

import android.view.View
import android.widget.ImageView
import com.caldezo.chat.R
import com.caldezo.chat.attachment.ChatVideoAttachment
import com.caldezo.chat.common.screenWidth
import com.caldezo.chat.common.getThumbnailDisplaySize
import com.caldezo.chat.common.isFileExists
import com.caldezo.chat.widget.ChatMsgDraweeView
import com.braneria.modulebase.util.RouterNavigator
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import ydk.ui.list.item.ItemViewHolder as BaseViewHolder
import ydk.ui.recyclerview.adapter.BaseRecyclerAdapter

class ChatMsgViewHolderPicture(adapter: BaseRecyclerAdapter<IMMessage, BaseViewHolder>) : ChatMsgViewHolderBase(adapter) {
    private lateinit var thumbnail: ChatMsgDraweeView
    private lateinit var video: ImageView

    /**
     * Set on every image or video bind; an image message with neither a path nor a url leaves it
     * empty, and that turns the tap into a no-op.
     */
    private var imageUrl = ""
    /**
     * Both edge bounds are computed from screenWidth once, when the holder is built; on a
     * 1080-pixel-wide screen the max is 556 (556.875 truncated) and the min 256 (256.5 truncated).
     */
    private val imageMaxEdge: Int = (0.515625 * screenWidth).toInt()
    private val imageMinEdge: Int = (0.2375 * screenWidth).toInt()

    // Bubble shape used as the thumbnail mask, depending on the message direction
    private val maskBg: Int get() = if (isReceivedMessage) {
        R.drawable.bg_chat_bubble_white_left
    } else {
        R.drawable.bg_chat_bubble_theme_right
    }

    override fun bindContentView() {
        // Nullable cast, so an image message without an attachment leaves the url empty here.
        val fileAttachment = message.attachment as FileAttachment?
        var isContains = false
        var size: IntArray? = null
        if (message.msgType == MsgTypeEnum.image) {
            imageUrl = ""
            // Prefer the local file, falling back to the remote url
            if (fileAttachment?.path.isNullOrEmpty().not()) {
                imageUrl = fileAttachment!!.path
                isContains = true
            } else if (fileAttachment?.url.isNullOrEmpty().not()) {
                imageUrl = fileAttachment!!.url
            }
            video.visibility = View.GONE
        } else if (message.msgType == MsgTypeEnum.video) {
            val videoAttachment = message.attachment as ChatVideoAttachment
            isContains = isFileExists(videoAttachment.thumImage)
            imageUrl = videoAttachment.thumImage
            video.visibility = View.VISIBLE
        }
        if (message.msgType == MsgTypeEnum.image) {
            val imageAttachment = message.attachment as? ImageAttachment
            size = intArrayOf(imageAttachment!!.width, imageAttachment.height)
        } else if (message.msgType == MsgTypeEnum.video) {
            val videoAttachment = message.attachment as? ChatVideoAttachment
            size = intArrayOf(videoAttachment!!.width, videoAttachment.height)
        }
        // Size stays null for message types other than image and video, and then nothing is loaded
        // into the thumbnail.
        if (size != null) {
            val thumbSize = getThumbnailDisplaySize(size[0].toFloat(), size[1].toFloat(), imageMaxEdge.toFloat(), imageMinEdge.toFloat())
            thumbnail.loadImage(imageUrl, isContains, thumbSize.width, thumbSize.height, maskBg)
        }
    }

    override fun getContentResId(): Int { return R.layout.chat_message_item_picture }

    override fun inflateContentView() {
        thumbnail = findViewById(R.id.chat_message_item_thumb_thumbnail)
        video = findViewById(R.id.chat_message_item_thumb_video)
    }

    /**
     * Both bubble backgrounds are 0 here rather than a drawable id; the bubble shape reaches the
     * thumbnail through maskBg instead.
     */
    override fun leftBackground(): Int { return 0 }
    override fun rightBackground(): Int { return 0 }

    override fun onItemClick() {
        if (message.msgType == MsgTypeEnum.video) {
            playVideo()
        } else if (message.msgType == MsgTypeEnum.image && imageUrl.isNotEmpty()) {
            RouterNavigator.openPhotoBrowser(context, arrayListOf(imageUrl), -1)
        }
    }

    private fun playVideo() {
        val videoAttachment = message.attachment as ChatVideoAttachment
        val localPath = videoAttachment.path ?: ""
        if (isFileExists(localPath)) {
            RouterNavigator.openPlayerPageTwo(context, "file://$localPath")
        } else {
            RouterNavigator.openPlayerPageTwo(context, videoAttachment.url)
        }
    }
}
