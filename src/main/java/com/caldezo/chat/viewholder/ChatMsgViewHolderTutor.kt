/*
 * Renders a tutor card message with the tutor's nickname, a fixed type label and a circular avatar
 * loaded from the attachment's image url. Tapping opens the TutorDetail page and passes nothing
 * from the attachment, so the page gets no tutor id from this holder.
 */
package com.caldezo.chat.viewholder

import android.widget.ImageView
import android.widget.TextView
import com.caldezo.chat.R
import com.caldezo.chat.attachment.ChatTutorAttachment
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.navigation.PageLauncher
import com.netease.nimlib.sdk.msg.model.IMMessage
import ydk.ui.list.item.ItemViewHolder as BaseViewHolder
import ydk.ui.recyclerview.adapter.BaseRecyclerAdapter

class ChatMsgViewHolderTutor(adapter: BaseRecyclerAdapter<IMMessage, BaseViewHolder>) : ChatMsgViewHolderBase(adapter) {
    private lateinit var ivAvatar: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvType: TextView

    override fun bindContentView() {
        // Any other attachment type makes this cast throw. The three views must already be set by
        // inflateContentView.
        val attachment = message.attachment as ChatTutorAttachment
        tvName.text = attachment.nickName
        tvType.text = "导师名片"
        ImageLoader.getInstance().loadCircleImage(context, attachment.userImg, ivAvatar)
    }

    override fun getContentResId(): Int { return R.layout.chat_message_card }

    override fun inflateContentView() {
        ivAvatar = findViewById(R.id.ivAvatar)
        tvName = findViewById(R.id.tvName)
        tvType = findViewById(R.id.tvType)
    }

    override fun onItemClick() {
        PageLauncher.startPage(context, "TutorDetail")
    }
}
