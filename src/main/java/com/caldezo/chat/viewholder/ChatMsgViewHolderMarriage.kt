/*
 * Renders a user card from a ChatMarriageAttachment: a circular avatar loaded from userImg and the
 * userName, on white bubble backgrounds that replace the base holder's choices. Tapping the card
 * opens that user's profile by userId. Both bindContentView and onItemClick cast the attachment,
 * so only messages with this attachment type may be bound here.
 */
package com.caldezo.chat.viewholder

import android.widget.ImageView
import android.widget.TextView

import com.caldezo.chat.R
import com.caldezo.chat.attachment.ChatMarriageAttachment
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.util.RouterNavigator
import com.netease.nimlib.sdk.msg.model.IMMessage

import ydk.ui.list.item.ItemViewHolder as BaseViewHolder
import ydk.ui.recyclerview.adapter.BaseRecyclerAdapter

class ChatMsgViewHolderMarriage(adapter: BaseRecyclerAdapter<IMMessage, BaseViewHolder>) : ChatMsgViewHolderBase(adapter) {

    private lateinit var ivAvatar: ImageView
    private lateinit var tvName: TextView

    override fun getContentResId(): Int {
        return R.layout.chat_message_marriage
    }

    override fun inflateContentView() {
        ivAvatar = findViewById(R.id.ivAvatar)
        tvName = findViewById(R.id.tvName)
    }

    override fun onItemClick() {
        val attachment = message.attachment as ChatMarriageAttachment
        RouterNavigator.openUserInfoById(context, attachment.userId)
    }

    /**
     * The left-aligned and right-aligned bubbles both use the white drawables instead of the base
     * defaults.
     */
    override fun leftBackground(): Int {
        return R.drawable.bg_chat_bubble_white_left
    }

    override fun rightBackground(): Int {
        return R.drawable.bg_chat_bubble_white_right
    }

    override fun bindContentView() {
        val attachment = message.attachment as ChatMarriageAttachment
        // The avatar is cropped to a circle by the shared ImageLoader instance.
        ImageLoader.getInstance().loadCircleImage(context, attachment.userImg, ivAvatar)
        tvName.text = attachment.userName
    }
}
