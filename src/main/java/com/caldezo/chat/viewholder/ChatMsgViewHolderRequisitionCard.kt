/*
 * Renders a requisition card message as a white bubble showing a fixed prompt and the card's
 * creation time, and opens that requisition's detail page on tap. inflateContentView must run
 * before bindContentView fills the two text views.
 */
package com.caldezo.chat.viewholder

import android.widget.TextView
import com.caldezo.chat.R
import com.caldezo.chat.attachment.ChatRequisitionCardAttachment
import com.braneria.modulebase.util.DateUtils2
import com.braneria.modulebase.util.RouterNavigator
import com.netease.nimlib.sdk.msg.model.IMMessage
import ydk.ui.list.item.ItemViewHolder as BaseViewHolder
import ydk.ui.recyclerview.adapter.BaseRecyclerAdapter

class ChatMsgViewHolderRequisitionCard(adapter: BaseRecyclerAdapter<IMMessage, BaseViewHolder>) : ChatMsgViewHolderBase(adapter) {
    private lateinit var tvContent: TextView
    private lateinit var tvTime: TextView

    override fun getContentResId(): Int { return R.layout.chat_message_requisition_card }

    override fun bindContentView() {
        val attachment = message.attachment as ChatRequisitionCardAttachment
        tvContent.text = "点击查看我的脱单需求"
        // createDate is converted to a Long and treated as milliseconds, then printed down to the
        // second.
        tvTime.text = DateUtils2.formatMillis(attachment.createDate.toLong(), "yyyy-MM-dd HH:mm:ss")
    }

    override fun inflateContentView() {
        tvContent = findViewById(R.id.tvContent)
        tvTime = findViewById(R.id.tvTime)
    }

    override fun onItemClick() {
        val attachment = message.attachment as ChatRequisitionCardAttachment
        // Only the requisitionId from the attachment is passed on; the card's other fields are not
        // used here.
        RouterNavigator.openFeelDemandDetail(context,attachment.requisitionId)
    }

    override fun leftBackground(): Int {
        return R.drawable.bg_chat_bubble_white_left
    }

    override fun rightBackground(): Int {
        return R.drawable.bg_chat_bubble_white_right
    }
}
