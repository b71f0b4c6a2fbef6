/*
 * Renders a member card from a ChatMemberAttachment. It reuses the chat_message_marriage layout,
 * so it finds its views by the same ivAvatar and tvName ids and draws on white bubbles. Binding
 * shows nickName and a circular avatar from userImg. Tapping opens the user's profile by userId
 * and passes the fixed value 1 as the third argument to RouterNavigator.
 */
package com.caldezo.chat.viewholder

import android.widget.ImageView
import android.widget.TextView

import com.caldezo.chat.R
import com.caldezo.chat.attachment.ChatMemberAttachment
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.util.RouterNavigator
import com.netease.nimlib.sdk.msg.model.IMMessage

import ydk.ui.list.item.ItemViewHolder as BaseViewHolder
import ydk.ui.recyclerview.adapter.BaseRecyclerAdapter

class ChatMsgViewHolderMember(adapter: BaseRecyclerAdapter<IMMessage, BaseViewHolder>) : ChatMsgViewHolderBase(adapter) {

    private lateinit var ivAvatar: ImageView
    private lateinit var tvName: TextView

    /**
     * Because this is the marriage card layout, inflateContentView must look up only ids that this
     * layout defines.
     */
    override fun getContentResId(): Int {
        return R.layout.chat_message_marriage
    }

    override fun inflateContentView() {
        ivAvatar = findViewById(R.id.ivAvatar)
        tvName = findViewById(R.id.tvName)
    }

    override fun onItemClick() {
        val attachment = message.attachment as ChatMemberAttachment
        RouterNavigator.openUserInfoWithFrom(context, attachment.userId, 1)
    }

    override fun leftBackground(): Int {
        return R.drawable.bg_chat_bubble_white_left
    }

    override fun rightBackground(): Int {
        return R.drawable.bg_chat_bubble_white_right
    }

    override fun bindContentView() {
        // The cast throws for any other attachment type, and onItemClick repeats the same cast.
        val attachment = message.attachment as ChatMemberAttachment
        tvName.text = attachment.nickName
        ImageLoader.getInstance().loadCircleImage(context, attachment.userImg, ivAvatar)

    }
}
